/*
 * Fills AddSupCardActivity's twenty view fields from its layout and clears them again. bind pairs
 * a required lookup with a cast for each field. The first ten ids are the same title-bar and root
 * views that ACardetailActivity's binder uses. The other ten are the time-range rows and labels,
 * the two toggles, the delete label, the two panels and the amount input. unbind nulls the same
 * twenty fields. The ids and declared types here must stay in step with the activity's @Bind
 * fields.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class AddSupCardActivity$$ViewBinder<T extends AddSupCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the activity calls ButterKnife.bind(this). If any id is missing, findRequiredView
   * fails with a message quoting that field, so the whole bind fails rather than leaving just one
   * field null.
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
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.t_fromtime, "field 'tFromtime'");
    // t_fromtime and t_totime are cast to RelativeLayout, matching the activity's declarations.
    // They are the clickable rows, while tv_from and tv_to are the separate text views inside them
    // that hold the chosen times.
    target.tFromtime = finder.castView(view, R.id.t_fromtime, "field 'tFromtime'");
    view = finder.findRequiredView(source, R.id.tv_to, "field 'tvTo'");
    target.tvTo = finder.castView(view, R.id.tv_to, "field 'tvTo'");
    view = finder.findRequiredView(source, R.id.t_totime, "field 'tTotime'");
    target.tTotime = finder.castView(view, R.id.t_totime, "field 'tTotime'");
    view = finder.findRequiredView(source, R.id.tb_forbiden, "field 'tbForbiden'");
    // tb_forbiden and tb_timeset must be ToggleButtons in the layout, otherwise castView fails at
    // bind time.
    target.tbForbiden = finder.castView(view, R.id.tb_forbiden, "field 'tbForbiden'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tb_timeset, "field 'tbTimeset'");
    target.tbTimeset = finder.castView(view, R.id.tb_timeset, "field 'tbTimeset'");
    view = finder.findRequiredView(source, R.id.view_settime, "field 'viewSettime'");
    target.viewSettime = finder.castView(view, R.id.view_settime, "field 'viewSettime'");
    view = finder.findRequiredView(source, R.id.view_set, "field 'viewSet'");
    target.viewSet = finder.castView(view, R.id.view_set, "field 'viewSet'");
    view = finder.findRequiredView(source, R.id.et_amountlimit, "field 'etAmountlimit'");
    // et_amountlimit must be an EditText, because the activity reads its text both in checkInfo
    // and when building the save request.
    target.etAmountlimit = finder.castView(view, R.id.et_amountlimit, "field 'etAmountlimit'");
  }

  /**
   * Once this runs, the activity's listeners must not touch these fields, since each reads back as
   * null.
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
    target.tvFrom = null;
    target.tFromtime = null;
    target.tvTo = null;
    target.tTotime = null;
    target.tbForbiden = null;
    target.tvDelete = null;
    target.tbTimeset = null;
    target.viewSettime = null;
    target.viewSet = null;
    target.etAmountlimit = null;
  }
}
