/*
 * Connects the views of InvoiceComfirmActivity's layout to its @Bind fields and releases them.
 * bind looks up each of seventeen ids in source and casts the view to the field's type, and unbind
 * clears the same seventeen fields. The title bar fields match those in CouponInfoActivity's
 * binder, except that no left image view is bound.
 */
package cn.evvibex.lunch.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

import com.app.view.ListViewInScroll;

/**
 * T may be InvoiceComfirmActivity or a subclass of it; only fields declared on it are set.
 */
public class InvoiceComfirmActivity$$ViewBinder<T extends InvoiceComfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView stops with an error naming the quoted field when the id is missing, and
   * castView does the same for a view of the wrong type. When that happens, the fields before it
   * stay set and the ones after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = (View) finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = (LinearLayout) finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = (View) finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = (LinearLayout) finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = (View) finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
    target.cbRight = (CheckBox) finder.castView(view, R.id.cb_right, "field 'cbRight'");
    view = (View) finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    target.layoutRightCheckbox = (LinearLayout) finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    view = (View) finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = (LinearLayout) finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    // The list view is the app's ListViewInScroll, so the layout must hold that class under this
    // id or castView fails.
    target.listview = (ListViewInScroll) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.item_new_invoice, "field 'itemNewInvoice'");
    target.itemNewInvoice = (LinearLayout) finder.castView(view, R.id.item_new_invoice, "field 'itemNewInvoice'");
    // The three invoice checkboxes bound here are the ones the activity makes act as a single
    // choice.
    view = (View) finder.findRequiredView(source, R.id.cb_no_need, "field 'cbNoNeed'");
    target.cbNoNeed = (CheckBox) finder.castView(view, R.id.cb_no_need, "field 'cbNoNeed'");
    view = (View) finder.findRequiredView(source, R.id.cb_ele_invoice, "field 'cbEleInvoice'");
    target.cbEleInvoice = (CheckBox) finder.castView(view, R.id.cb_ele_invoice, "field 'cbEleInvoice'");
    view = (View) finder.findRequiredView(source, R.id.cb_pager_invoice, "field 'cbPagerInvoice'");
    target.cbPagerInvoice = (CheckBox) finder.castView(view, R.id.cb_pager_invoice, "field 'cbPagerInvoice'");
    // sv is the scroll view the activity shows only when the paper option is clicked.
    view = (View) finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = (ScrollView) finder.castView(view, R.id.sv, "field 'sv'");
    view = (View) finder.findRequiredView(source, R.id.et_ele_title, "field 'etEleTitle'");
    target.etEleTitle = (EditText) finder.castView(view, R.id.et_ele_title, "field 'etEleTitle'");
    view = (View) finder.findRequiredView(source, R.id.layout_ele_title, "field 'layoutEleTitle'");
    target.layoutEleTitle = (LinearLayout) finder.castView(view, R.id.layout_ele_title, "field 'layoutEleTitle'");
  }

  /**
   * Clearing every field lets the activity release the view tree. The fields stay null afterwards
   * until the next bind.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.cbRight = null;
    target.layoutRightCheckbox = null;
    target.layoutRootView = null;
    target.listview = null;
    target.itemNewInvoice = null;
    target.cbNoNeed = null;
    target.cbEleInvoice = null;
    target.cbPagerInvoice = null;
    target.sv = null;
    target.etEleTitle = null;
    target.layoutEleTitle = null;
  }
}
