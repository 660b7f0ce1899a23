/*
 * Connects PhoneActivity's code field, phone label and two buttons to its layout, and routes both
 * button clicks to the activity's onClick. unbind nulls all four fields.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvibex.lunch.R;

public class PhoneActivity$$ViewBinder<T extends cn.evvibex.lunch.mine.PhoneActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is etValiNo even though the id is et_check; the description string uses the field
    // name.
    view = finder.findRequiredView(source, R.id.et_check, "field 'etValiNo'");
    target.etValiNo = finder.castView(view, R.id.et_check, "field 'etValiNo'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick only once.
    view = finder.findRequiredView(source, R.id.btn_fetch_again, "field 'btnFetchAgain' and method 'onClick'");
    target.btnFetchAgain = finder.castView(view, R.id.btn_fetch_again, "field 'btnFetchAgain'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    // The next button shares the same onClick, which tells the two buttons apart by view id.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
  }

  @Override
  public void unbind(T target) {
    target.etValiNo = null;
    target.btnFetchAgain = null;
    target.btnNext = null;
    target.tvPhone = null;
  }
}
