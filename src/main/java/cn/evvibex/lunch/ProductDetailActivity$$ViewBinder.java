/*
 * Connects the views of the product detail screen to the matching fields of ProductDetailActivity
 * for ButterKnife. ButterKnife.bind(this) in the activity's InitView reaches bind, which fills
 * each field from the views found through the Finder in source, and unbind clears the same fields
 * again. Both methods write straight to the activity's package-private fields, so this class has
 * to stay in the activity's package and each field name here has to match one there. Nothing is
 * kept between calls: the target passed in holds all the state.
 */
package cn.evvibex.lunch;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T is bounded by ProductDetailActivity so bind and unbind can reach its fields without casts, and
 * a subclass of the activity can use this binder too.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks a view up by resource id and then casts it to the field's declared type.
   * findRequiredView throws when the id is absent from source, and castView throws when the view
   * is not of that type, so one missing or mistyped view stops binding there and leaves the fields
   * after it unset. The quoted text only names the field in that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup, since each view is only needed between its find and
    // its cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_price_tag, "field 'tvPriceTag'");
    // castView is generic, so the cast target comes from the field being assigned: TextView here,
    // LinearLayout for the next pair.
    target.tvPriceTag = finder.castView(view, R.id.tv_price_tag, "field 'tvPriceTag'");
    view = finder.findRequiredView(source, R.id.layout_right_checkbox2, "field 'layoutRightCheckbox2'");
    target.layoutRightCheckbox2 = finder.castView(view, R.id.layout_right_checkbox2, "field 'layoutRightCheckbox2'");
    view = finder.findRequiredView(source, R.id.layout_flag, "field 'layoutFlag'");
    target.layoutFlag = finder.castView(view, R.id.layout_flag, "field 'layoutFlag'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'");
    target.tvSales = finder.castView(view, R.id.tv_sales, "field 'tvSales'");
    view = finder.findRequiredView(source, R.id.layout_buy_bar, "field 'layoutBuyBar'");
    target.layoutBuyBar = finder.castView(view, R.id.layout_buy_bar, "field 'layoutBuyBar'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.tv_bar_count, "field 'tvBarCount'");
    target.tvBarCount = finder.castView(view, R.id.tv_bar_count, "field 'tvBarCount'");
    view = finder.findRequiredView(source, R.id.tv_bar_money, "field 'tvBarMoney'");
    target.tvBarMoney = finder.castView(view, R.id.tv_bar_money, "field 'tvBarMoney'");
    view = finder.findRequiredView(source, R.id.t_bar_buy, "field 'tBarBuy'");
    target.tBarBuy = finder.castView(view, R.id.t_bar_buy, "field 'tBarBuy'");
    view = finder.findRequiredView(source, R.id.iv_sub, "field 'ivSub'");
    target.ivSub = finder.castView(view, R.id.iv_sub, "field 'ivSub'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.listview_bar, "field 'listviewBar'");
    target.listviewBar = finder.castView(view, R.id.listview_bar, "field 'listviewBar'");
    // The id b_to_cart fills the field rbToCart; the id and field names differ here, and the
    // message text uses the field name.
    view = finder.findRequiredView(source, R.id.b_to_cart, "field 'rbToCart'");
    target.rbToCart = finder.castView(view, R.id.b_to_cart, "field 'rbToCart'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.rb_comment_avg, "field 'rbCommentAvg'");
    target.rbCommentAvg = finder.castView(view, R.id.rb_comment_avg, "field 'rbCommentAvg'");
    view = finder.findRequiredView(source, R.id.tv_reviewNums, "field 'tvReviewNums'");
    target.tvReviewNums = finder.castView(view, R.id.tv_reviewNums, "field 'tvReviewNums'");
    // viewpagerProduct is declared as the support-library ViewPager, so the view with this id must
    // be that class or a subclass for the cast to succeed.
    view = finder.findRequiredView(source, R.id.viewpager_product, "field 'viewpagerProduct'");
    target.viewpagerProduct = finder.castView(view, R.id.viewpager_product, "field 'viewpagerProduct'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.cb_like, "field 'cbLike'");
    target.cbLike = finder.castView(view, R.id.cb_like, "field 'cbLike'");
    view = finder.findRequiredView(source, R.id.cb_share, "field 'cbShare'");
    target.cbShare = finder.castView(view, R.id.cb_share, "field 'cbShare'");
    view = finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    target.layoutRightCheckbox = finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_taste, "field 'tvTaste'");
    target.tvTaste = finder.castView(view, R.id.tv_taste, "field 'tvTaste'");
    // The last five fields keep underscore names, and their message strings follow those names
    // exactly.
    view = finder.findRequiredView(source, R.id.iv_product_pic, "field 'iv_product_pic'");
    target.iv_product_pic = finder.castView(view, R.id.iv_product_pic, "field 'iv_product_pic'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layout_comment'");
    target.layout_comment = finder.castView(view, R.id.layout_comment, "field 'layout_comment'");
    view = finder.findRequiredView(source, R.id.tv_play_tips, "field 'tv_play_tips'");
    target.tv_play_tips = finder.castView(view, R.id.tv_play_tips, "field 'tv_play_tips'");
    view = finder.findRequiredView(source, R.id.layout_play_tips, "field 'layout_play_tips'");
    target.layout_play_tips = finder.castView(view, R.id.layout_play_tips, "field 'layout_play_tips'");
    view = finder.findRequiredView(source, R.id.tv_product_status, "field 'tv_product_status'");
    target.tv_product_status = finder.castView(view, R.id.tv_product_status, "field 'tv_product_status'");
  }

  /**
   * Sets each of the 35 fields filled by bind back to null, so the activity keeps no view
   * references after unbinding, and any code touching these fields afterwards sees null. This list
   * must stay in step with bind whenever a field is added or removed.
   */
  @Override public void unbind(T target) {
    target.tvPriceTag = null;
    target.layoutRightCheckbox2 = null;
    target.layoutFlag = null;
    target.tvSales = null;
    target.layoutBuyBar = null;
    target.layoutContent = null;
    target.tvBarCount = null;
    target.tvBarMoney = null;
    target.tBarBuy = null;
    target.ivSub = null;
    target.ivAdd = null;
    target.listviewBar = null;
    target.rbToCart = null;
    target.tvCount = null;
    target.tvInfo = null;
    target.rbCommentAvg = null;
    target.tvReviewNums = null;
    target.viewpagerProduct = null;
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.cbLike = null;
    target.cbShare = null;
    target.layoutRightCheckbox = null;
    target.layoutRootView = null;
    target.tvName = null;
    target.tvStock = null;
    target.tvPrice = null;
    target.tvCategory = null;
    target.tvTaste = null;
    target.iv_product_pic = null;
    target.layout_comment = null;
    target.tv_play_tips = null;
    target.layout_play_tips = null;
    target.tv_product_status = null;
  }
}
