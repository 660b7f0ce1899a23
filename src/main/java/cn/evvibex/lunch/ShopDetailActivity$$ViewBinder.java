/*
 * Binds the views of ShopDetailActivity's layout into that activity's fields, and clears them
 * again. bind looks up each id in source through the finder, which fails with the given field
 * description if the view is absent. It then casts the view to the field's type. unbind sets the
 * same fifteen fields back to null.
 */
package cn.evvibex.lunch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The type parameter lets the binder also serve subclasses of ShopDetailActivity; fields are
 * assigned directly, so they cannot be private in the activity.
 */
public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is first found, then cast, one field after another; a missing id or a wrong view type
   * stops binding at that field, so later fields stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_bar_count, "field 'tvBarCount'");
    target.tvBarCount = finder.castView(view, R.id.tv_bar_count, "field 'tvBarCount'");
    view = finder.findRequiredView(source, R.id.tv_bar_money, "field 'tvBarMoney'");
    target.tvBarMoney = finder.castView(view, R.id.tv_bar_money, "field 'tvBarMoney'");
    view = finder.findRequiredView(source, R.id.t_bar_buy, "field 'tBarBuy'");
    target.tBarBuy = finder.castView(view, R.id.t_bar_buy, "field 'tBarBuy'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.rb_title_a, "field 'rbTitleA'");
    target.rbTitleA = finder.castView(view, R.id.rb_title_a, "field 'rbTitleA'");
    view = finder.findRequiredView(source, R.id.rb_title_b, "field 'rbTitleB'");
    target.rbTitleB = finder.castView(view, R.id.rb_title_b, "field 'rbTitleB'");
    view = finder.findRequiredView(source, R.id.rb_title_c, "field 'rbTitleC'");
    target.rbTitleC = finder.castView(view, R.id.rb_title_c, "field 'rbTitleC'");
    view = finder.findRequiredView(source, R.id.rg_title, "field 'rgTitle'");
    target.rgTitle = finder.castView(view, R.id.rg_title, "field 'rgTitle'");
    view = finder.findRequiredView(source, R.id.listview_left, "field 'listviewLeft'");
    target.listviewLeft = finder.castView(view, R.id.listview_left, "field 'listviewLeft'");
    view = finder.findRequiredView(source, R.id.listview_right, "field 'listviewRight'");
    target.listviewRight = finder.castView(view, R.id.listview_right, "field 'listviewRight'");
    view = finder.findRequiredView(source, R.id.listview_bar, "field 'listviewBar'");
    target.listviewBar = finder.castView(view, R.id.listview_bar, "field 'listviewBar'");
    // The field rbToCart is bound to the b_to_cart id; the description string names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.b_to_cart, "field 'rbToCart'");
    target.rbToCart = finder.castView(view, R.id.b_to_cart, "field 'rbToCart'");
    view = finder.findRequiredView(source, R.id.layout_buy_bar, "field 'layoutBuyBar'");
    target.layoutBuyBar = finder.castView(view, R.id.layout_buy_bar, "field 'layoutBuyBar'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layout_search'");
    target.layout_search = finder.castView(view, R.id.layout_search, "field 'layout_search'");
  }

  /**
   * Drops every view reference set in bind; any later use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvBarCount = null;
    target.tvBarMoney = null;
    target.tBarBuy = null;
    target.layoutRootView = null;
    target.rbTitleA = null;
    target.rbTitleB = null;
    target.rbTitleC = null;
    target.rgTitle = null;
    target.listviewLeft = null;
    target.listviewRight = null;
    target.listviewBar = null;
    target.rbToCart = null;
    target.layoutBuyBar = null;
    target.layout_search = null;
  }
}
