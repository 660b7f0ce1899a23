/*
 * Fills the @Bind fields of OrderGenraterActivity from its inflated layout and clears them again.
 * bind looks up each id in source through the ButterKnife Finder, casts the found view to the
 * field's type and stores it in the activity; unbind sets the same fields back to null.
 * ButterKnife.bind(this) in InitView is what runs bind, so every one of these fields is null until
 * that call and again after unbind.
 */
package cn.evvibex.lunch;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generic over the activity type so that a subclass of OrderGenraterActivity can reuse the same
 * binding. It writes the fields directly, which works only because the fields are not private and
 * this class sits in their package.
 */
public class OrderGenraterActivity$$ViewBinder<T extends cn.evvibex.lunch.OrderGenraterActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up once, in field order. Every field is required, so a layout lacking any of
   * these ids stops binding with an error that names the field from the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text is used only in the error message when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.tvsubpricetips, "field 'tvsubpricetips'");
    // castView takes its target type from the field being assigned, so tvsubpricetips receives a
    // TextView; a view of another class fails the cast.
    target.tvsubpricetips = finder.castView(view, R.id.tvsubpricetips, "field 'tvsubpricetips'");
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
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    // The ListView is only attached here; InitProcess sets its adapter later.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_buy_bar_price, "field 'tvBuyBarPrice'");
    target.tvBuyBarPrice = finder.castView(view, R.id.tv_buy_bar_price, "field 'tvBuyBarPrice'");
    view = finder.findRequiredView(source, R.id.tv_buy_bar_preferential, "field 'tvBuyBarPreferential'");
    target.tvBuyBarPreferential = finder.castView(view, R.id.tv_buy_bar_preferential, "field 'tvBuyBarPreferential'");
    view = finder.findRequiredView(source, R.id.tv_buy_bar_buy, "field 'tvBuyBarBuy'");
    target.tvBuyBarBuy = finder.castView(view, R.id.tv_buy_bar_buy, "field 'tvBuyBarBuy'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'");
    target.tvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'tvPayWay'");
    view = finder.findRequiredView(source, R.id.layout_pay_way, "field 'layoutPayWay'");
    target.layoutPayWay = finder.castView(view, R.id.layout_pay_way, "field 'layoutPayWay'");
    view = finder.findRequiredView(source, R.id.tv_get_date, "field 'tvGetDate'");
    target.tvGetDate = finder.castView(view, R.id.tv_get_date, "field 'tvGetDate'");
    view = finder.findRequiredView(source, R.id.layout_time, "field 'layoutTime'");
    target.layoutTime = finder.castView(view, R.id.layout_time, "field 'layoutTime'");
    view = finder.findRequiredView(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo'");
    target.tvInvoiceInfo = finder.castView(view, R.id.tv_invoice_info, "field 'tvInvoiceInfo'");
    view = finder.findRequiredView(source, R.id.layout_invoice_info, "field 'layoutInvoiceInfo'");
    target.layoutInvoiceInfo = finder.castView(view, R.id.layout_invoice_info, "field 'layoutInvoiceInfo'");
    view = finder.findRequiredView(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    target.tvInvoiceTitle = finder.castView(view, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_pay_way_coupon, "field 'tvPayWayCoupon'");
    target.tvPayWayCoupon = finder.castView(view, R.id.tv_pay_way_coupon, "field 'tvPayWayCoupon'");
    view = finder.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'");
    target.layoutCoupon = finder.castView(view, R.id.layout_coupon, "field 'layoutCoupon'");
    view = finder.findRequiredView(source, R.id.tv_score_title, "field 'tvScoreTitle'");
    target.tvScoreTitle = finder.castView(view, R.id.tv_score_title, "field 'tvScoreTitle'");
    // tbScore is bound as a ToggleButton, and InitListener can attach its checked listener only
    // after this has run.
    view = finder.findRequiredView(source, R.id.tb_score, "field 'tbScore'");
    target.tbScore = finder.castView(view, R.id.tb_score, "field 'tbScore'");
    view = finder.findRequiredView(source, R.id.layout_score, "field 'layoutScore'");
    target.layoutScore = finder.castView(view, R.id.layout_score, "field 'layoutScore'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    // spDate is attached empty; its items come later from the getBuyDetail reply.
    view = finder.findRequiredView(source, R.id.sp_date, "field 'spDate'");
    target.spDate = finder.castView(view, R.id.sp_date, "field 'spDate'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the activity stops holding the
   * views; any field read after this sees null.
   */
  @Override public void unbind(T target) {
    target.tvsubpricetips = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.cbRight = null;
    target.layoutRightCheckbox = null;
    target.tvTips = null;
    target.layoutRootView = null;
    target.listview = null;
    target.tvBuyBarPrice = null;
    target.tvBuyBarPreferential = null;
    target.tvBuyBarBuy = null;
    target.tvPayWay = null;
    target.layoutPayWay = null;
    target.tvGetDate = null;
    target.layoutTime = null;
    target.tvInvoiceInfo = null;
    target.layoutInvoiceInfo = null;
    target.tvInvoiceTitle = null;
    target.tvPayWayCoupon = null;
    target.layoutCoupon = null;
    target.tvScoreTitle = null;
    target.tbScore = null;
    target.layoutScore = null;
    target.etRemark = null;
    target.spDate = null;
  }
}
