/*
 * Looks up the four views of the password-recovery screen by id and stores them in the target's
 * fields. It clears those fields again on unbind, so the target stops holding the views.
 */
package cn.evvibex.lunch;

import android.view.View;

import butterknife.ButterKnife;

public class ForgetpassActivity$$ViewBinder<T extends cn.evvibex.lunch.ForgetpassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.by_phone, "field 'byPhone'");
    // findRequiredView throws when the id is absent from source, and castView narrows the view to
    // the field's declared type. The quoted field name only labels the error message.
    target.byPhone = finder.castView(view, R.id.by_phone, "field 'byPhone'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
  }

  /**
   * Clears exactly the four fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.byPhone = null;
    target.tvPhone = null;
    target.rb1 = null;
    target.rb2 = null;
  }
}
