/*
 * Binds the new-phone screen's phone input and next button onto the activity. It routes button
 * clicks to the activity's `onClick` through ButterKnife's `DebouncingOnClickListener`, which
 * drops rapid repeat clicks. `unbind` clears both fields.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvibex.lunch.R;

public class NewphoneActivity$$ViewBinder<T extends cn.evvibex.lunch.mine.NewphoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // The click target is the same view just stored in `btnNext`, so the activity's `onClick`
    // receives that button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.btnNext = null;
  }
}
