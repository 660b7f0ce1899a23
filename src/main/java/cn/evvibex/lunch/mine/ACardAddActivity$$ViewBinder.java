/*
 * Binds ACardAddActivity's view fields to its layout. bind looks up each view by resource id in
 * source, casts it and stores it in the field of the same name on target, for the title bar, the
 * form inputs, both buttons and both checkboxes. unbind sets the same eighteen fields back to
 * null.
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

public class ACardAddActivity$$ViewBinder<T extends ACardAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView throws, naming the quoted field, if the id is
   * absent in source. castView then casts to the field's declared type and reports the same
   * description if the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for every lookup; only the target fields keep the views.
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
    // From here the bound views are the form's inputs, buttons and agreement checkbox that
    // ACardAddActivity reads in its listeners.
    view = finder.findRequiredView(source, R.id.t_name, "field 'tName'");
    target.tName = finder.castView(view, R.id.t_name, "field 'tName'");
    view = finder.findRequiredView(source, R.id.t_idcardno, "field 'tIdcardno'");
    target.tIdcardno = finder.castView(view, R.id.t_idcardno, "field 'tIdcardno'");
    view = finder.findRequiredView(source, R.id.t_card, "field 'tCard'");
    target.tCard = finder.castView(view, R.id.t_card, "field 'tCard'");
    view = finder.findRequiredView(source, R.id.t_phone, "field 'tPhone'");
    target.tPhone = finder.castView(view, R.id.t_phone, "field 'tPhone'");
    view = finder.findRequiredView(source, R.id.t_check, "field 'tCheck'");
    target.tCheck = finder.castView(view, R.id.t_check, "field 'tCheck'");
    view = finder.findRequiredView(source, R.id.btn_fetch, "field 'btnFetch'");
    target.btnFetch = finder.castView(view, R.id.btn_fetch, "field 'btnFetch'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
  }

  /**
   * Clears exactly the eighteen fields that bind sets, so the target holds no views after
   * unbinding; a field added to bind needs a matching line here.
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
    target.tName = null;
    target.tIdcardno = null;
    target.tCard = null;
    target.tPhone = null;
    target.tCheck = null;
    target.btnFetch = null;
    target.btnNext = null;
    target.cbAgree = null;
  }
}
