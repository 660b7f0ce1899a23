/*
 * Copies sixteen views out of an inflated hierarchy into the matching package-visible fields of an
 * OrderCheckMealLocActivity, and later clears them. bind looks up each id in source through the
 * ButterKnife Finder and casts the view to the field's type. unbind sets every one of those fields
 * back to null. bind must run before the activity touches any of these fields, and after unbind
 * they are null again.
 */
package cn.evvibex.lunch.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class OrderCheckMealLocActivity$$ViewBinder<T extends cn.evvibex.lunch.order.OrderCheckMealLocActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime'");
    target.tvOpenTime = finder.castView(view, R.id.tv_open_time, "field 'tvOpenTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The tv_right view lands in the field tvRitle, which the activity uses as the collect label
    // in its title bar.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRitle'");
    target.tvRitle = finder.castView(view, R.id.tv_right, "field 'tvRitle'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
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
    // item_Navi and item_phone are the two tappable rows; the activity also looks up item_Navi
    // again in InitListener.
    view = finder.findRequiredView(source, R.id.item_Navi, "field 'itemNavi'");
    target.itemNavi = finder.castView(view, R.id.item_Navi, "field 'itemNavi'");
    view = finder.findRequiredView(source, R.id.item_phone, "field 'itemPhone'");
    target.itemPhone = finder.castView(view, R.id.item_phone, "field 'itemPhone'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
  }

  @Override
  public void unbind(T target) {
    target.tvId = null;
    target.tvOpenTime = null;
    target.tvAddress = null;
    target.tvRitle = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.cbRight = null;
    target.layoutRightCheckbox = null;
    target.layoutRootView = null;
    target.itemNavi = null;
    target.itemPhone = null;
    target.tvPhone = null;
  }
}
