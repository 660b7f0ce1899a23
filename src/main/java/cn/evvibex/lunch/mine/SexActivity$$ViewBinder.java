/*
 * Links the three views of the gender screen to the fields of SexActivity by id and casts each one
 * to its field type. unbind sets those same three fields back to null.
 */
package cn.evvibex.lunch.mine;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class SexActivity$$ViewBinder<T extends cn.evvibex.lunch.mine.SexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_male, "field 'rbMale'");
    target.rbMale = finder.castView(view, R.id.rb_male, "field 'rbMale'");
    view = finder.findRequiredView(source, R.id.rb_female, "field 'rbFemale'");
    target.rbFemale = finder.castView(view, R.id.rb_female, "field 'rbFemale'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
  }

  /**
   * Undoes bind by clearing every field it set.
   */
  @Override public void unbind(T target) {
    target.rbMale = null;
    target.rbFemale = null;
    target.radiogroup = null;
  }
}
