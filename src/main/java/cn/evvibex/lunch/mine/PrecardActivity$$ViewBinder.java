/*
 * Connects each view field of PrecardActivity to its view and later releases them. bind looks up
 * each of the fifteen ids in source, casts the found view to the field's declared type and stores
 * it on target. unbind sets the same fifteen fields back to null. ButterKnife.bind(this) in
 * PrecardActivity.InitView runs bind, so every id listed here must exist in the activity's view
 * hierarchy or that call fails.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class PrecardActivity$$ViewBinder<T extends PrecardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is a pair of calls. findRequiredView throws, naming the quoted field, when the id is
   * absent. castView throws when the found view is not the field's type; for example, a TextView
   * under R.id.card_A would fail because cardA is a LinearLayout. The view local is reused for
   * every pair.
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
    view = finder.findRequiredView(source, R.id.card_A, "field 'cardA'");
    target.cardA = finder.castView(view, R.id.card_A, "field 'cardA'");
    view = finder.findRequiredView(source, R.id.card_C, "field 'cardC'");
    target.cardC = finder.castView(view, R.id.card_C, "field 'cardC'");
    view = finder.findRequiredView(source, R.id.view_add, "field 'viewAdd'");
    target.viewAdd = finder.castView(view, R.id.view_add, "field 'viewAdd'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    // fl is bound as a FrameLayout, and PrecardActivity switches its visibility on and off around
    // the card request.
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
  }

  /**
   * Clears every reference that bind set, so the target no longer keeps these views alive. After
   * this, reading any of these fields gives null until bind runs again.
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
    target.cardA = null;
    target.cardC = null;
    target.viewAdd = null;
    target.tvTip = null;
    target.fl = null;
  }
}
