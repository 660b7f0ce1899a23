/*
 * Connects NicknameActivity's nickname EditText to its layout: bind finds the required view by id
 * and casts it into the target's field, and unbind sets that field back to null.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class NicknameActivity$$ViewBinder<T extends cn.evvibex.lunch.mine.NicknameActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_new_nickname, "field 'etNewNickname'");
    target.etNewNickname = finder.castView(view, R.id.et_new_nickname, "field 'etNewNickname'");
  }

  @Override
  public void unbind(T target) {
    target.etNewNickname = null;
  }
}
