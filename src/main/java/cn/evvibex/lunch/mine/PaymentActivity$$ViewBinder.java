/*
 * Connects PaymentActivity's nineteen view fields to its layout. bind looks up each id with
 * findRequiredView, which throws if the view is absent, and castView then casts it to the field's
 * declared type. The quoted description names the field in those errors. unbind nulls the same
 * fields so the activity no longer holds its views.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class PaymentActivity$$ViewBinder<T extends cn.evvibex.lunch.mine.PaymentActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup. Each pair first finds the view, then casts it into the
    // field, and a missing id stops the binding at that point with an exception.
    View view;
    // The first ten lookups cover the title bar's left, right and checkbox areas and the root
    // layout.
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
    // These are the four clickable payment rows; PaymentActivity maps each one to the radio button
    // bound just below.
    view = finder.findRequiredView(source, R.id.way_zhifubao, "field 'wayZhifubao'");
    target.wayZhifubao = finder.castView(view, R.id.way_zhifubao, "field 'wayZhifubao'");
    view = finder.findRequiredView(source, R.id.way_wechat, "field 'wayWechat'");
    target.wayWechat = finder.castView(view, R.id.way_wechat, "field 'wayWechat'");
    view = finder.findRequiredView(source, R.id.way_net, "field 'wayNet'");
    target.wayNet = finder.castView(view, R.id.way_net, "field 'wayNet'");
    view = finder.findRequiredView(source, R.id.way_card, "field 'wayCard'");
    target.wayCard = finder.castView(view, R.id.way_card, "field 'wayCard'");
    // Radio buttons rb_1 to rb_4, whose ids PaymentActivity stores in chosenId and matches in its
    // switch.
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb_1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb_2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb_3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb_3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.rb_4, "field 'rb4'");
    target.rb4 = finder.castView(view, R.id.rb_4, "field 'rb4'");
    // btn_next is the button whose click handler in PaymentActivity reads chosenId.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
  }

  /**
   * Clears all nineteen fields that bind set, leaving them null until the next bind.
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
    target.wayZhifubao = null;
    target.wayWechat = null;
    target.wayNet = null;
    target.wayCard = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.btnNext = null;
  }
}
