/*
 * Binds the password screen's two text fields and commit button onto a SetpassActivity, then
 * clears them. bind looks up each view by id in the given source and casts it into the matching
 * field, and makes the commit button call target.onClick(); unbind sets the same three fields back
 * to null.
 */
package cn.evvibex.lunch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SetpassActivity$$ViewBinder<T extends cn.evvibex.lunch.SetpassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'etPasswordAgain'");
    target.etPasswordAgain = finder.castView(view, R.id.et_password_again, "field 'etPasswordAgain'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // DebouncingOnClickListener ignores a second tap that follows the first too closely, so one
    // quick double tap starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.btnCommit = null;
  }
}
