/*
 * Fills each @Bind field of MemberpointsActivity with the view carrying the matching id, and
 * clears the same fourteen fields in unbind. ButterKnife.bind on the activity reaches bind with
 * the activity as both target and source. The first ten lookups are the title-bar and root views.
 * The last four are the points total, the points used, the draw button and the record link, which
 * the activity fills or listens to.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class MemberpointsActivity$$ViewBinder<T extends MemberpointsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout and names the quoted field in
    // its message. castView throws when the view is not of the field's type, for example if
    // btn_award were not a Button.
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
    // tvIntegral and tvIntegralUsed receive the first row's values from the points request;
    // btnAward and tvIntegralRecord only get click listeners.
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_integral_used, "field 'tvIntegralUsed'");
    target.tvIntegralUsed = finder.castView(view, R.id.tv_integral_used, "field 'tvIntegralUsed'");
    view = finder.findRequiredView(source, R.id.btn_award, "field 'btnAward'");
    target.btnAward = finder.castView(view, R.id.btn_award, "field 'btnAward'");
    view = finder.findRequiredView(source, R.id.tv_integral_record, "field 'tvIntegralRecord'");
    target.tvIntegralRecord = finder.castView(view, R.id.tv_integral_record, "field 'tvIntegralRecord'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field releases the activity's hold on the view tree; after unbind, every one of
    // these fields reads null.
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
    target.tvIntegral = null;
    target.tvIntegralUsed = null;
    target.btnAward = null;
    target.tvIntegralRecord = null;
  }
}
