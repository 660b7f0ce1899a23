/*
 * Binds the nine views of the order-list fragment's layout to that fragment's fields, and clears
 * them again. In bind, each id is looked up in the source through ButterKnife's finder, which
 * throws if the view is absent. The view is then cast to the field's type. In unbind, every field
 * is set back to null so the fragment holds no views after its view is torn down.
 */
package cn.evvibex.lunch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MainActivityBFragment$$ViewBinder<T extends cn.evvibex.lunch.MainActivityBFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name passed with each lookup and cast only appears in the finder's error
   * message when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.t_message_bubble, "field 'tMessageBubble'");
    target.tMessageBubble = (TextView) finder.castView(view, R.id.t_message_bubble, "field 'tMessageBubble'");
    view = finder.findRequiredView(source, R.id.layout_message, "field 'layoutMessage'");
    target.layoutMessage = (RelativeLayout) finder.castView(view, R.id.layout_message, "field 'layoutMessage'");
    view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutLeft = (LinearLayout) finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = (LinearLayout) finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = (LinearLayout) finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (PullToRefreshListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) finder.castView(view, R.id.tv_text, "field 'tvText'");
  }

  /**
   * This must clear exactly the fields bind assigns. A field added to bind but not here keeps its
   * old view alive.
   */
  @Override public void unbind(T target) {
    target.tMessageBubble = null;
    target.layoutMessage = null;
    target.layoutLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutRight = null;
    target.layoutRootView = null;
    target.listview = null;
    target.tvText = null;
  }
}
