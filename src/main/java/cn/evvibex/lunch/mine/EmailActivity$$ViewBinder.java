/*
 * Wires the email screen's views into EmailActivity: ButterKnife.bind(this) in that activity finds
 * this class by its name and calls bind, which looks up each id in the inflated source, casts it
 * and stores it in the matching package-private field. unbind later clears those same fields to
 * null. Both methods must name the same fields as the @Bind annotations in EmailActivity, and the
 * class must stay in that activity's package to reach those fields.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

/**
 * The type bound T lets the same binder serve EmailActivity or any subclass of it.
 */
public class EmailActivity$$ViewBinder<T extends EmailActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each pair of calls runs findRequiredView, which fails if the id is absent from source, then
	 * castView, which fails if the view is not of the field's type; the quoted string names the
	 * field in that error message.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
		// The root layout is bound too, so the layout must contain layout_root_view as well as the
		// title-bar ids above and the email panel ids below.
		view = (View) finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
		target.layoutRootView = (LinearLayout) finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
		view = (View) finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
		target.tvEmail = (TextView) finder.castView(view, R.id.tv_email, "field 'tvEmail'");
		view = (View) finder.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind'");
		target.tvUnbind = (TextView) finder.castView(view, R.id.tv_unbind, "field 'tvUnbind'");
		view = (View) finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
		target.etEmail = (EditText) finder.castView(view, R.id.et_email, "field 'etEmail'");
		view = (View) finder.findRequiredView(source, R.id.layout_bind, "field 'layoutBind'");
		target.layoutBind = (LinearLayout) finder.castView(view, R.id.layout_bind, "field 'layoutBind'");
		view = (View) finder.findRequiredView(source, R.id.layout_unbind, "field 'layoutUnbind'");
		target.layoutUnbind = (LinearLayout) finder.castView(view, R.id.layout_unbind, "field 'layoutUnbind'");
	}

	/**
	 * Nulling every bound field drops the activity's references to its views, so code run after
	 * unbind sees null rather than a stale view.
	 */
	@Override
	public void unbind(final T target) {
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
		target.tvEmail = null;
		target.tvUnbind = null;
		target.etEmail = null;
		target.layoutBind = null;
		target.layoutUnbind = null;
	}

}
