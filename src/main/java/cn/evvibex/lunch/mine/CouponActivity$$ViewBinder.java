/*
 * Connects the coupon list screen's fields to views in its layout: bind looks up each of sixteen
 * ids in source and stores the cast view in the matching field of target, and unbind clears the
 * same sixteen fields. It sits in the same package as CouponActivity, so it can write that
 * activity's package-private fields directly.
 */
package cn.evvibex.lunch.mine;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class CouponActivity$$ViewBinder<T extends cn.evvibex.lunch.mine.CouponActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which in ButterKnife throws an exception naming
   * the quoted field when the view is absent. A layout missing any of these ids therefore stops
   * binding at that id. castView then converts the view to the field's declared type, and the
   * quoted description appears in any cast error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
    target.cbRight = finder.castView(view, R.id.cb_right, "field 'cbRight'");
    view = finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    target.layoutRightCheckbox = finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.rb_title_a, "field 'rbTitleA'");
    target.rbTitleA = finder.castView(view, R.id.rb_title_a, "field 'rbTitleA'");
    view = finder.findRequiredView(source, R.id.rb_title_b, "field 'rbTitleB'");
    target.rbTitleB = finder.castView(view, R.id.rb_title_b, "field 'rbTitleB'");
    view = finder.findRequiredView(source, R.id.rb_title_c, "field 'rbTitleC'");
    target.rbTitleC = finder.castView(view, R.id.rb_title_c, "field 'rbTitleC'");
    view = finder.findRequiredView(source, R.id.rb_title_d, "field 'rbTitleD'");
    target.rbTitleD = finder.castView(view, R.id.rb_title_d, "field 'rbTitleD'");
    view = finder.findRequiredView(source, R.id.rg_title, "field 'rgTitle'");
    target.rgTitle = finder.castView(view, R.id.rg_title, "field 'rgTitle'");
    // The list is bound last, and lookups run in the order written, so a failure on any earlier id
    // leaves this field unset.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Sets each field bound above to null so target no longer holds the views. After this, any
   * access to those fields from the activity gets null.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.cbRight = null;
    target.layoutRightCheckbox = null;
    target.layoutRootView = null;
    target.rbTitleA = null;
    target.rbTitleB = null;
    target.rbTitleC = null;
    target.rbTitleD = null;
    target.rgTitle = null;
    target.listview = null;
  }
}
