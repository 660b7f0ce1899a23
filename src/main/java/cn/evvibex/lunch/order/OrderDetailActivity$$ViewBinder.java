/*
 * ButterKnife binder for OrderDetailActivity that looks up each annotated view in the given source
 * and stores it into the matching field, then clears those fields again on unbind.
 * ButterKnife.bind(this) in the activity's InitView reaches this class by its name. bind and
 * unbind work on the same set of fields, so a field added to one needs the same entry in the
 * other.
 */
package cn.evvibex.lunch.order;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class OrderDetailActivity$$ViewBinder<T extends cn.evvibex.lunch.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps. findRequiredView fails with the quoted "field '...'"
   * text in its message if the id is missing from the source. castView then converts the found
   * View to the field's declared type. One missing or wrongly typed view stops binding at that
   * point, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    // layoutRootView is a LinearLayout in the activity, so the element with this id must be a
    // LinearLayout or the cast fails.
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_get_time, "field 'tvGetTime'");
    target.tvGetTime = finder.castView(view, R.id.tv_get_time, "field 'tvGetTime'");
    view = finder.findRequiredView(source, R.id.tv_get_address, "field 'tvGetAddress'");
    target.tvGetAddress = finder.castView(view, R.id.tv_get_address, "field 'tvGetAddress'");
    view = finder.findRequiredView(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo'");
    target.tvInvoiceInfo = finder.castView(view, R.id.tv_invoice_info, "field 'tvInvoiceInfo'");
    // The product list is a ListViewInScroll, and OrderDetailActivity.InitProcess sets its adapter
    // after binding.
    view = finder.findRequiredView(source, R.id.listview_product, "field 'listviewProduct'");
    target.listviewProduct = finder.castView(view, R.id.listview_product, "field 'listviewProduct'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'");
    target.tvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'tvPayWay'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tvYouhui'");
    target.tvYouhui = finder.castView(view, R.id.tv_youhui, "field 'tvYouhui'");
    view = finder.findRequiredView(source, R.id.tv_bar_cancel, "field 'tvBarCancel'");
    target.tvBarCancel = finder.castView(view, R.id.tv_bar_cancel, "field 'tvBarCancel'");
    view = finder.findRequiredView(source, R.id.tv_bar_buy, "field 'tvBarBuy'");
    target.tvBarBuy = finder.castView(view, R.id.tv_bar_buy, "field 'tvBarBuy'");
    view = finder.findRequiredView(source, R.id.tv_go_to_comment, "field 'tvGoToComment'");
    target.tvGoToComment = finder.castView(view, R.id.tv_go_to_comment, "field 'tvGoToComment'");
    view = finder.findRequiredView(source, R.id.layout_get_address, "field 'layoutGetAddress'");
    target.layoutGetAddress = finder.castView(view, R.id.layout_get_address, "field 'layoutGetAddress'");
    view = finder.findRequiredView(source, R.id.layout_invoice_info, "field 'layoutInvoiceInfo'");
    target.layoutInvoiceInfo = finder.castView(view, R.id.layout_invoice_info, "field 'layoutInvoiceInfo'");
    view = finder.findRequiredView(source, R.id.layout_bar_left, "field 'layoutBarLeft'");
    target.layoutBarLeft = finder.castView(view, R.id.layout_bar_left, "field 'layoutBarLeft'");
    view = finder.findRequiredView(source, R.id.layout_bar_right, "field 'layoutBarRight'");
    target.layoutBarRight = finder.castView(view, R.id.layout_bar_right, "field 'layoutBarRight'");
    // layoutBarContent is the bottom action bar that requestNetData_detail hides or shows for each
    // order status.
    view = finder.findRequiredView(source, R.id.layout_bar_content, "field 'layoutBarContent'");
    target.layoutBarContent = finder.castView(view, R.id.layout_bar_content, "field 'layoutBarContent'");
    view = finder.findRequiredView(source, R.id.tv_order_tips, "field 'tvOrderTips'");
    target.tvOrderTips = finder.castView(view, R.id.tv_order_tips, "field 'tvOrderTips'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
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
    // cbRight is declared as a CheckBox, so the view with id cb_right must be a CheckBox for the
    // cast to succeed.
    view = finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
    target.cbRight = finder.castView(view, R.id.cb_right, "field 'cbRight'");
    view = finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    target.layoutRightCheckbox = finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    // This is the last field bound. Its reset is also the last line of unbind.
    view = finder.findRequiredView(source, R.id.tv_total_money_raw, "field 'tvTotalMoneyRaw'");
    target.tvTotalMoneyRaw = finder.castView(view, R.id.tv_total_money_raw, "field 'tvTotalMoneyRaw'");
  }

  /**
   * Sets each field that bind filled back to null, in the same order, so the activity no longer
   * holds the views. After this call, anything that touches these fields would hit a null.
   */
  @Override public void unbind(T target) {
    // The first reset matches the first field that bind sets.
    target.layoutRootView = null;
    target.tvOrderStatus = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvGetTime = null;
    target.tvGetAddress = null;
    target.tvInvoiceInfo = null;
    target.listviewProduct = null;
    target.tvPayWay = null;
    target.tvScore = null;
    target.tvTotalMoney = null;
    target.tvYouhui = null;
    target.tvBarCancel = null;
    target.tvBarBuy = null;
    target.tvGoToComment = null;
    target.layoutGetAddress = null;
    target.layoutInvoiceInfo = null;
    target.layoutBarLeft = null;
    target.layoutBarRight = null;
    target.layoutBarContent = null;
    target.tvOrderTips = null;
    target.tvRemark = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.cbRight = null;
    target.layoutRightCheckbox = null;
    // After this line, every field from bind has been cleared.
    target.tvTotalMoneyRaw = null;
  }
}
