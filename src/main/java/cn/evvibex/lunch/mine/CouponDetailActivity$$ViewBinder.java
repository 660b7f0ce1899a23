/*
 * Connects the coupon detail screen's twenty fields to views in its layout: bind looks up each id
 * in source and stores the cast view in the matching field of target, and unbind clears the same
 * twenty fields. The first ten fields are the same title bar and root views bound for the coupon
 * list screen. The other ten are the detail text views that the activity fills from the server
 * reply.
 */
package cn.evvibex.lunch.mine;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class CouponDetailActivity$$ViewBinder<T extends cn.evvibex.lunch.mine.CouponDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in order and each one is required. A layout without one of these ids therefore
   * fails at that id, with the quoted field in the message, and leaves the later fields unset.
   * castView converts each view to its field's declared type.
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
    // From here on the bound views are the detail lines. Every one must exist in the layout, even
    // though the activity sets some of them with fixed text.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_condition1, "field 'tvCondition1'");
    target.tvCondition1 = finder.castView(view, R.id.tv_condition1, "field 'tvCondition1'");
    view = finder.findRequiredView(source, R.id.tv_condition2, "field 'tvCondition2'");
    target.tvCondition2 = finder.castView(view, R.id.tv_condition2, "field 'tvCondition2'");
    view = finder.findRequiredView(source, R.id.tv_usetime, "field 'tvUsetime'");
    target.tvUsetime = finder.castView(view, R.id.tv_usetime, "field 'tvUsetime'");
    view = finder.findRequiredView(source, R.id.tv_gettime, "field 'tvGettime'");
    target.tvGettime = finder.castView(view, R.id.tv_gettime, "field 'tvGettime'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_remark1, "field 'tvRemark1'");
    target.tvRemark1 = finder.castView(view, R.id.tv_remark1, "field 'tvRemark1'");
    view = finder.findRequiredView(source, R.id.tv_remark2, "field 'tvRemark2'");
    target.tvRemark2 = finder.castView(view, R.id.tv_remark2, "field 'tvRemark2'");
    view = finder.findRequiredView(source, R.id.tv_timeli, "field 'tvTimeli'");
    target.tvTimeli = finder.castView(view, R.id.tv_timeli, "field 'tvTimeli'");
    view = finder.findRequiredView(source, R.id.tv_sp, "field 'tvSp'");
    target.tvSp = finder.castView(view, R.id.tv_sp, "field 'tvSp'");
  }

  /**
   * Clears each bound field so the activity stops holding its views. Text set afterwards through
   * these fields would hit null.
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
    target.tvMoney = null;
    target.tvCondition1 = null;
    target.tvCondition2 = null;
    target.tvUsetime = null;
    target.tvGettime = null;
    target.tvRemark = null;
    target.tvRemark1 = null;
    target.tvRemark2 = null;
    target.tvTimeli = null;
    target.tvSp = null;
  }
}
