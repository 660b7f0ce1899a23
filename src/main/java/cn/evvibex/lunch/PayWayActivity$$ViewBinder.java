/*
 * Binds PayWayActivity's view fields by resource id through ButterKnife's Finder and clears them
 * again on unbind. bind looks up each required view in source and casts it to the field's type;
 * unbind sets the same fields back to null.
 */
package cn.evvibex.lunch;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PayWayActivity$$ViewBinder<T extends cn.evvibex.lunch.PayWayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is only needed until it is stored
        // in its field.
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
        // Only these two payment radio buttons become fields; other buttons in the group are
        // reached by id alone.
        view = finder.findRequiredView(source, R.id.rb_zhifub, "field 'rbZhifub'");
        target.rbZhifub = finder.castView(view, R.id.rb_zhifub, "field 'rbZhifub'");
        view = finder.findRequiredView(source, R.id.rb_weix, "field 'rbWeix'");
        target.rbWeix = finder.castView(view, R.id.rb_weix, "field 'rbWeix'");
        view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = finder.castView(view, R.id.rg, "field 'rg'");
        view = finder.findRequiredView(source, R.id.btnyes, "field 'btnyes'");
        target.btnyes = finder.castView(view, R.id.btnyes, "field 'btnyes'");
    }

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
        target.rbZhifub = null;
        target.rbWeix = null;
        target.rg = null;
        target.btnyes = null;
    }

}
