/*
 * Wires the card home screen's views into the matching fields of a CardhomeActivity and clears
 * them again. bind looks up each view by its resource id in the given source and casts it to the
 * field's declared type, and unbind sets the same twenty fields back to null. The fields must
 * exist on the activity with these names and types, and bind must run before any code reads them.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

/**
 * Typed to any CardhomeActivity subclass, so the same binder also fills the fields that subclasses
 * inherit.
 */
public class CardhomeActivity$$ViewBinder<T extends CardhomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id, failing with an error that quotes the
   * description string if the layout lacks it. It then casts the view to the field type, again
   * quoting the string when the type does not match. The cast target comes from the field type
   * through generic inference, so iv_left becomes an ImageView and item_order a LinearLayout. One
   * missing view stops binding and leaves the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.item_order, "field 'itemOrder'");
    target.itemOrder = finder.castView(view, R.id.item_order, "field 'itemOrder'");
    view = finder.findRequiredView(source, R.id.item_cashin, "field 'itemCashin'");
    target.itemCashin = finder.castView(view, R.id.item_cashin, "field 'itemCashin'");
    view = finder.findRequiredView(source, R.id.item_cashout, "field 'itemCashout'");
    target.itemCashout = finder.castView(view, R.id.item_cashout, "field 'itemCashout'");
    view = finder.findRequiredView(source, R.id.item_manage, "field 'itemManage'");
    target.itemManage = finder.castView(view, R.id.item_manage, "field 'itemManage'");
    view = finder.findRequiredView(source, R.id.item_missing, "field 'itemMissing'");
    target.itemMissing = finder.castView(view, R.id.item_missing, "field 'itemMissing'");
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck'");
    target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    view = finder.findRequiredView(source, R.id.tv_yo, "field 'tvYo'");
    target.tvYo = finder.castView(view, R.id.tv_yo, "field 'tvYo'");
    view = finder.findRequiredView(source, R.id.tv_over, "field 'tvOver'");
    target.tvOver = finder.castView(view, R.id.tv_over, "field 'tvOver'");
    // Bound last; the activity writes the available credit into this view after a card loads.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
  }

  /**
   * Drops the references set in bind, one assignment per field, so the activity stops holding its
   * views; any later read of these fields sees null.
   */
  @Override
  public void unbind(T target) {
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
    target.itemOrder = null;
    target.itemCashin = null;
    target.itemCashout = null;
    target.itemManage = null;
    target.itemMissing = null;
    target.tvBind = null;
    target.tvCheck = null;
    target.tvYo = null;
    target.tvOver = null;
    target.tvAmount = null;
  }
}
