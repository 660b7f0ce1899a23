/*
 * Connects each of ChangePaypassActivity's fifteen view fields to the view carrying the matching
 * resource id, and later releases them. bind looks up every id in source through
 * finder.findRequiredView, which requires the view to be present and uses the quoted field
 * description when reporting one that is not. castView then converts the found view to the field's
 * declared type. unbind sets the same fields back to null, so the activity stops holding
 * references to its views.
 */
package cn.evvibex.lunch.mine;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class ChangePaypassActivity$$ViewBinder<T extends ChangePaypassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same view local is reused for every lookup; each pair of lines looks up one id and then
   * assigns the cast result to the field of the same name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, so a failed lookup or cast shows which field could not be
    // bound.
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
    // The id must resolve to a CheckBox, because castView converts the view to the declared field
    // type.
    view = finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
    target.cbRight = finder.castView(view, R.id.cb_right, "field 'cbRight'");
    view = finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    target.layoutRightCheckbox = finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'etPasswordAgain'");
    target.etPasswordAgain = finder.castView(view, R.id.et_password_again, "field 'etPasswordAgain'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // The field name differs from the id spelling; the description string follows the field name,
    // not the id.
    view = finder.findRequiredView(source, R.id.tv_forgetpass, "field 'tvFogetPass'");
    target.tvFogetPass = finder.castView(view, R.id.tv_forgetpass, "field 'tvFogetPass'");
  }

  /**
   * Must clear exactly the fields that bind assigns, so a field added to bind should be added here
   * too.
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
    target.etOldPassword = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnCommit = null;
    target.tvFogetPass = null;
  }
}
