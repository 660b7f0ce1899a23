/*
 * Binds the eight views of the login screen to LoginActivity's fields by id and clears them on
 * unbind. Each lookup uses findRequiredView, which throws when the id is absent from source.
 * castView then narrows the view to the field's declared type, and the quoted field name only
 * labels the error.
 */
package cn.evvibex.lunch;

import android.view.View;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends cn.evvibex.lunch.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input_username, "field 'etInputUsername'");
    target.etInputUsername = finder.castView(view, R.id.et_input_username, "field 'etInputUsername'");
    view = finder.findRequiredView(source, R.id.et_input_password, "field 'etInputPassword'");
    target.etInputPassword = finder.castView(view, R.id.et_input_password, "field 'etInputPassword'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_forgetpass, "field 'tvForgetpass'");
    target.tvForgetpass = finder.castView(view, R.id.tv_forgetpass, "field 'tvForgetpass'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    // The cast follows the field's declared type, LinearLayout in LoginActivity, so the view with
    // this id must be that type or binding fails.
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.iv_sina, "field 'ivSina'");
    // The three social icons are bound like the rest. LoginActivity only attaches a "not yet open"
    // toast to them.
    target.ivSina = finder.castView(view, R.id.iv_sina, "field 'ivSina'");
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'ivQq'");
    target.ivQq = finder.castView(view, R.id.iv_qq, "field 'ivQq'");
  }

  /**
   * Must clear the same eight fields that bind sets. A field added to bind but not here stays
   * referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.etInputUsername = null;
    target.etInputPassword = null;
    target.btnSubmit = null;
    target.tvForgetpass = null;
    target.layoutRootView = null;
    target.ivSina = null;
    target.ivWeixin = null;
    target.ivQq = null;
  }
}
