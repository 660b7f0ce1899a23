/*
 * Copies the views of ACardetailActivity's layout into its ten view fields and clears them again.
 * bind does one lookup and one cast per field against the given source, and unbind nulls the same
 * ten fields so the activity stops holding the views. Any view field added to the activity needs a
 * matching pair here and a matching null in unbind.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class ACardetailActivity$$ViewBinder<T extends ACardetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife calls this from ButterKnife.bind(this), with the activity as both target and
   * source. findRequiredView fails with an error quoting the field name when the id is absent from
   * the inflated layout, so every id here must exist in activity_acardetail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    // castView converts to the field's declared type, so each XML view must be compatible with it:
    // iv_left must be an ImageView and cb_right a CheckBox.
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
  }

  /**
   * Sets every field bound above back to null, after which the activity must not read them.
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
  }
}
