/*
 * Binds LocationActivity's location label. bind finds the required view by id and casts it into
 * tvLocation, and unbind sets that field back to null.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
  }

  @Override 
  public void unbind(T target) {
    target.tvLocation = null;
  }
}
