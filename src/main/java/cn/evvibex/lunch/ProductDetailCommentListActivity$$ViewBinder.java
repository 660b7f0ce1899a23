/*
 * Binds the five annotated view fields of ProductDetailCommentListActivity to views found by id in
 * the given source, and clears them again on unbind. bind must run before the activity touches
 * those fields. Each lookup is required, so a missing id fails with the quoted field description
 * in the message. unbind sets every one of those fields back to null.
 */
package cn.evvibex.lunch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ProductDetailCommentListActivity$$ViewBinder<T extends ProductDetailCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
    target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
    view = finder.findRequiredView(source, R.id.rb_comment_avg, "field 'rbCommentAvg'");
    target.rbCommentAvg = finder.castView(view, R.id.rb_comment_avg, "field 'rbCommentAvg'");
    view = finder.findRequiredView(source, R.id.tv_reviewNums, "field 'tvReviewNums'");
    target.tvReviewNums = finder.castView(view, R.id.tv_reviewNums, "field 'tvReviewNums'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'ivRightArrow'");
    target.ivRightArrow = finder.castView(view, R.id.iv_right_arrow, "field 'ivRightArrow'");
  }

  @Override public void unbind(T target) {
    target.layoutRootView = null;
    target.rbCommentAvg = null;
    target.tvReviewNums = null;
    target.listview = null;
    target.ivRightArrow = null;
  }
}
