/*
 * Attaches the fourteen views of the card-type screen to the matching fields of a CardTypeActivity
 * and detaches them again. bind looks up each view by resource id in the source and casts it to
 * the field's declared type, starting with the shared title-bar views and then the two card rows
 * and their detail links. unbind nulls the same fourteen fields. The activity's click listeners
 * hang on cardA, cardC, tvADetail and tvCDetail, so bind must run before those listeners are set.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class CardTypeActivity$$ViewBinder<T extends CardTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and a view of the wrong type makes castView fail;
    // both put the quoted field description in the error message. So each of these ids must be
    // present in activity_card_type.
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
    // These four views, the two card rows and their detail links, are the ones CardTypeActivity
    // attaches its click listeners to.
    view = finder.findRequiredView(source, R.id.card_A, "field 'cardA'");
    target.cardA = finder.castView(view, R.id.card_A, "field 'cardA'");
    view = finder.findRequiredView(source, R.id.card_C, "field 'cardC'");
    target.cardC = finder.castView(view, R.id.card_C, "field 'cardC'");
    view = finder.findRequiredView(source, R.id.tv_a_detail, "field 'tvADetail'");
    target.tvADetail = finder.castView(view, R.id.tv_a_detail, "field 'tvADetail'");
    view = finder.findRequiredView(source, R.id.tv_c_detail, "field 'tvCDetail'");
    target.tvCDetail = finder.castView(view, R.id.tv_c_detail, "field 'tvCDetail'");
  }

  /**
   * Every field set in bind is reset here, so a field added to one method also needs adding to the
   * other.
   */
  @Override public void unbind(T target) {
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
    target.cardA = null;
    target.cardC = null;
    target.tvADetail = null;
    target.tvCDetail = null;
  }
}
