/*
 * Connects the views of CouponInfoActivity's layout to its @Bind fields and releases them again.
 * bind runs through eleven fields: for each it finds the view by id in source, then casts it to
 * the field's type. unbind clears the same eleven fields.
 */
package cn.evvibex.lunch.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

/**
 * The bound T lets the same binder fill a subclass of CouponInfoActivity, since it only sets
 * fields declared there.
 */
public class CouponInfoActivity$$ViewBinder<T extends CouponInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is absent from source,
   * and castView fails the same way when the view is not of the field's type. A layout lacking one
   * of these ids therefore stops binding at that field, with an error that names it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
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
    // listview is the last field set. CouponInfoActivity later adds a header and footer to it and
    // gives it its adapter.
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Nulling each field lets the activity drop its references to the view tree. Any use of these
   * fields after unbind meets null until the next bind.
   */
  @Override public void unbind(T target) {
    target.tvLeft = null;
    target.ivLeft = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.cbRight = null;
    target.layoutRightCheckbox = null;
    target.layoutRootView = null;
    target.listview = null;
  }
}
