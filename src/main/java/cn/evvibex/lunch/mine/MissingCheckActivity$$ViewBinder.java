/*
 * Connects MissingCheckActivity's bound fields to the views found in a Finder source, and releases
 * them again. bind looks up each id as a required view, casts it to the field's declared type and
 * assigns it. unbind sets the same fourteen fields back to null. The two methods must list the
 * same fields: a field added to one and not the other is either never filled or never cleared.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

/**
 * The type parameter lets this binder serve MissingCheckActivity and any subclass, since it only
 * touches fields those types inherit.
 */
public class MissingCheckActivity$$ViewBinder<T extends MissingCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * With ButterKnife, findRequiredView fails at once, citing the quoted field description, when
   * the id is absent from source. A layout missing any of these ids therefore fails here rather
   * than later as a null field. castView fails the same way when the view's class does not match
   * the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; it holds only the view being cast.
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
    // The ten ids before this line are the title bar and root shared with the other screen in this
    // package; from here on the ids are specific to this layout.
    view = finder.findRequiredView(source, R.id.et_check, "field 'etCheck'");
    target.etCheck = finder.castView(view, R.id.et_check, "field 'etCheck'");
    view = finder.findRequiredView(source, R.id.btn_fetch_again, "field 'btnFetchAgain'");
    target.btnFetchAgain = finder.castView(view, R.id.btn_fetch_again, "field 'btnFetchAgain'");
    view = finder.findRequiredView(source, R.id.btn_missing, "field 'btnMissing'");
    target.btnMissing = finder.castView(view, R.id.btn_missing, "field 'btnMissing'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
  }

  /**
   * Only the activity's references are dropped; the views themselves are left unchanged, so
   * reading any of these fields after unbind gives null.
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
    target.etCheck = null;
    target.btnFetchAgain = null;
    target.btnMissing = null;
    target.tvPhone = null;
  }
}
