/*
 * Binds the views of IntegralActivity's layout into the activity's @Bind fields and clears them
 * again on unbind. bind and unbind touch the same fifteen fields, so a field added to one must
 * also be added to the other. ButterKnife.bind(this) in the activity is what runs bind, with the
 * activity as both target and source.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id goes through findRequiredView, so a layout missing any of these ids makes the bind
   * fail instead of leaving a field null. The quoted description names the field in that failure.
   * castView then converts the found view to the field's declared type, so list_integral becomes
   * the ListView held in listIntegral.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup before its cast.
    View view;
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
    // The three radio buttons and their group are bound separately, because the activity listens
    // on rg_title for the checked id and recolors each button itself.
    view = finder.findRequiredView(source, R.id.rb_title_a, "field 'rbTitleA'");
    target.rbTitleA = finder.castView(view, R.id.rb_title_a, "field 'rbTitleA'");
    view = finder.findRequiredView(source, R.id.rb_title_b, "field 'rbTitleB'");
    target.rbTitleB = finder.castView(view, R.id.rb_title_b, "field 'rbTitleB'");
    view = finder.findRequiredView(source, R.id.rb_title_c, "field 'rbTitleC'");
    target.rbTitleC = finder.castView(view, R.id.rb_title_c, "field 'rbTitleC'");
    view = finder.findRequiredView(source, R.id.rg_title, "field 'rgTitle'");
    target.rgTitle = finder.castView(view, R.id.rg_title, "field 'rgTitle'");
    view = finder.findRequiredView(source, R.id.list_integral, "field 'listIntegral'");
    target.listIntegral = finder.castView(view, R.id.list_integral, "field 'listIntegral'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no reference to its views after
   * unbinding. The order matches bind.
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
    target.rbTitleA = null;
    target.rbTitleB = null;
    target.rbTitleC = null;
    target.rgTitle = null;
    target.listIntegral = null;
  }
}
