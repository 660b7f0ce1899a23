/*
 * Connects each view field of RecordInfoActivity to its view and later releases them. bind finds
 * each of the fifteen ids in source, casts the view to the field's declared type and stores it on
 * target. unbind nulls those same fifteen fields. ButterKnife.bind(this) in
 * RecordInfoActivity.InitView runs bind, so each id here must be present in the activity's view
 * hierarchy or that call fails.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class RecordInfoActivity$$ViewBinder<T extends RecordInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first requires the view, which throws and names the quoted field if the id is
   * missing, then casts it, which throws if the view's class does not match the field. The single
   * view local is overwritten by every pair.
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
    // The five record views that follow are the ones RecordInfoActivity.InitProcess fills from the
    // parsed record.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_consuno, "field 'tvConsuno'");
    target.tvConsuno = finder.castView(view, R.id.tv_consuno, "field 'tvConsuno'");
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'");
    target.tvExtra = finder.castView(view, R.id.tv_extra, "field 'tvExtra'");
  }

  /**
   * Drops every reference bind assigned, so the views are no longer held by the target. Any of
   * these fields reads as null until bind runs again.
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
    target.tvAmount = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvConsuno = null;
    target.tvExtra = null;
  }
}
