/*
 * Wires each view of the invoice editing screen into the matching field of the activity through
 * ButterKnife. `bind` looks up each view by resource id under `source`, casts it to the field's
 * widget type and stores it on `target`. `unbind` sets the same nineteen fields back to null, so
 * the activity keeps no view references after teardown.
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
 * The type bound lets one binder serve the activity and any subclass of it, since every field it
 * touches is declared on the activity.
 */
public class NewinvoiceActivity$$ViewBinder<T extends cn.evvibex.lunch.mine.NewinvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local `view` is reused for every lookup, and each found view is cast before the
   * next lookup replaces it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails if no view with this id exists under `source`. The quoted text
    // names the field in the error, so a layout missing a view stops binding at that field instead
    // of leaving it null.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    // `castView` checks the found view against the field's declared type. For example, a `tv_left`
    // that is not a `TextView` raises an error naming `tvLeft` rather than failing later at a use
    // site.
    target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = (LinearLayout) finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = (LinearLayout) finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
    target.cbRight = (CheckBox) finder.castView(view, R.id.cb_right, "field 'cbRight'");
    view = finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    target.layoutRightCheckbox = (LinearLayout) finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    // The root layout is bound like any other required view, so the layout must declare this id
    // even if the activity never reads it.
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = (LinearLayout) finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.et_invoice_title, "field 'etInvoiceTitle'");
    target.etInvoiceTitle = (EditText) finder.castView(view, R.id.et_invoice_title, "field 'etInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.et_contact, "field 'etContact'");
    target.etContact = (EditText) finder.castView(view, R.id.et_contact, "field 'etContact'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = (EditText) finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_post, "field 'etPost'");
    target.etPost = (EditText) finder.castView(view, R.id.et_post, "field 'etPost'");
    // Only the field is assigned here; the commit button gets its click listener from the activity
    // itself, not from this binder.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.item_pick_time, "field 'itemPickTime'");
    target.itemPickTime = (LinearLayout) finder.castView(view, R.id.item_pick_time, "field 'itemPickTime'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = (TextView) finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = (TextView) finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_county, "field 'tvCounty'");
    target.tvCounty = (TextView) finder.castView(view, R.id.tv_county, "field 'tvCounty'");
  }

  /**
   * Clears fields in the same order `bind` set them. After this call, any code that reads a field
   * gets null.
   */
  @Override
  public void unbind(T target) {
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.cbRight = null;
    target.layoutRightCheckbox = null;
    target.layoutRootView = null;
    target.etInvoiceTitle = null;
    target.etContact = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etPost = null;
    target.btnCommit = null;
    target.itemPickTime = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvCounty = null;
  }
}
