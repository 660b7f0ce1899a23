/*
 * Connects WeightActivity's @Bind fields to the views of the layout it is bound to, and releases
 * them again. bind resolves each of the 10 ids through the finder and casts the view to the
 * field's type; unbind nulls the same 10 fields. Unlike the phone screen's binder there is no
 * iv_left here, so this layout does not need that view.
 */
package cn.evvibex.lunch.mine;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class WeightActivity$$ViewBinder<T extends cn.evvibex.lunch.mine.WeightActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * The source is the object whose views are searched; for an activity bind it is the activity.
   * findRequiredView throws when an id is missing and castView throws on a type mismatch. In both
   * cases the quoted field name appears in the error.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // etWeight is resolved first, but the order does not matter because each lookup is
    // independent.
    view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
    target.etWeight = finder.castView(view, R.id.et_weight, "field 'etWeight'");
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
  }

  /**
   * Mirrors bind field for field; after this, any access to a view field throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.etWeight = null;
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.cbRight = null;
    target.layoutRightCheckbox = null;
    target.layoutRootView = null;
  }
}
