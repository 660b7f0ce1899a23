/*
 * Binds the views of an inflated CommonEmptyView layout onto its fields, for ButterKnife. The bind
 * method looks up each id in the source and casts it to the field's type. The unbind method clears
 * the same seven fields again.
 */
package cn.evvibex.lunch.utils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

import pl.droidsonroids.gif.GifImageView;

public class CommonEmptyView$$ViewBinder<T extends CommonEmptyView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is absent from the inflated
   * layout. That means the layout must contain all seven ids. The fields are assigned directly, so
   * they cannot be private on the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gif_view, "field 'gifView'");
    target.gifView = finder.castView(view, R.id.gif_view, "field 'gifView'");
    view = finder.findRequiredView(source, R.id.layout_loading_content, "field 'layoutLoadingContent'");
    target.layoutLoadingContent = finder.castView(view, R.id.layout_loading_content, "field 'layoutLoadingContent'");
    view = finder.findRequiredView(source, R.id.tv_empty_tips, "field 'tvEmptyTips'");
    target.tvEmptyTips = finder.castView(view, R.id.tv_empty_tips, "field 'tvEmptyTips'");
    view = finder.findRequiredView(source, R.id.layout_empty_content, "field 'layoutEmptyContent'");
    target.layoutEmptyContent = finder.castView(view, R.id.layout_empty_content, "field 'layoutEmptyContent'");
    view = finder.findRequiredView(source, R.id.tv_error_tips, "field 'tvErrorTips'");
    target.tvErrorTips = finder.castView(view, R.id.tv_error_tips, "field 'tvErrorTips'");
    view = finder.findRequiredView(source, R.id.btn_error_retry, "field 'btnErrorRetry'");
    target.btnErrorRetry = finder.castView(view, R.id.btn_error_retry, "field 'btnErrorRetry'");
    view = finder.findRequiredView(source, R.id.layout_error_content, "field 'layoutErrorContent'");
    target.layoutErrorContent = finder.castView(view, R.id.layout_error_content, "field 'layoutErrorContent'");
  }

  /**
   * After unbind, any CommonEmptyView call that touches these views throws NullPointerException
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.gifView = null;
    target.layoutLoadingContent = null;
    target.tvEmptyTips = null;
    target.layoutEmptyContent = null;
    target.tvErrorTips = null;
    target.btnErrorRetry = null;
    target.layoutErrorContent = null;
  }
}
