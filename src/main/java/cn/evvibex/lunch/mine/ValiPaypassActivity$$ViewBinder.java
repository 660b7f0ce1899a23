/*
 * Connects ValiPaypassActivity's @Bind fields to the views of the layout it is bound to, and
 * releases them again. bind looks up each of the 14 ids in source through the finder and casts the
 * found view to the type of the matching field; unbind sets the same 14 fields back to null. The
 * activity's InitView calls ButterKnife.bind(this), which ends up in bind, so every id listed here
 * has to exist in activity_vali_paypass or binding fails while the screen is being set up.
 */
package cn.evvibex.lunch.mine;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class ValiPaypassActivity$$ViewBinder<T extends cn.evvibex.lunch.mine.ValiPaypassActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * For an activity target the source is the activity itself. The single local view is reused for
   * each pair of lines: findRequiredView throws if the id is not in the view tree, and castView
   * throws if the view cannot be cast to the field's type. The quoted text names the field in
   * either error message.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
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
    // The et_check id is stored in etValiNo; the activity's code only uses the field name, so
    // renaming the id means changing both this binder and the @Bind annotation.
    view = finder.findRequiredView(source, R.id.et_check, "field 'etValiNo'");
    target.etValiNo = finder.castView(view, R.id.et_check, "field 'etValiNo'");
    view = finder.findRequiredView(source, R.id.btn_fetch_again, "field 'btnFetchAgain'");
    target.btnFetchAgain = finder.castView(view, R.id.btn_fetch_again, "field 'btnFetchAgain'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
  }

  /**
   * Nulls exactly the fields that bind filled, so the activity stops holding references to its
   * views; any use of them after this throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.ivLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.cbRight = null;
    target.layoutRightCheckbox = null;
    target.layoutRootView = null;
    target.etValiNo = null;
    target.btnFetchAgain = null;
    target.btnNext = null;
    target.tvPhone = null;
  }
}
