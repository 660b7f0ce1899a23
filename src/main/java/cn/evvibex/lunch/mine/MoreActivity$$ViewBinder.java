/*
 * Copies the views of a MoreActivity layout into the activity's fields and later clears them. In
 * bind, each required view is looked up by id in source and cast to the field's declared type. In
 * unbind, every field set by bind is nulled.
 */
package cn.evvibex.lunch.mine;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class MoreActivity$$ViewBinder<T extends cn.evvibex.lunch.mine.MoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the quoted field text is the
    // description used in that failure.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    // The id tb_timeset fills the field tbImform, so the id and the field name do not match here.
    view = finder.findRequiredView(source, R.id.tb_timeset, "field 'tbImform'");
    target.tbImform = finder.castView(view, R.id.tb_timeset, "field 'tbImform'");
    view = finder.findRequiredView(source, R.id.tb_email, "field 'tbEmail'");
    target.tbEmail = finder.castView(view, R.id.tb_email, "field 'tbEmail'");
    view = finder.findRequiredView(source, R.id.tb_message, "field 'tbMessage'");
    target.tbMessage = finder.castView(view, R.id.tb_message, "field 'tbMessage'");
    view = finder.findRequiredView(source, R.id.tb_helper, "field 'tbHelper'");
    target.tbHelper = finder.castView(view, R.id.tb_helper, "field 'tbHelper'");
    view = finder.findRequiredView(source, R.id.layout_share, "field 'layoutShare'");
    target.layoutShare = finder.castView(view, R.id.layout_share, "field 'layoutShare'");
    view = finder.findRequiredView(source, R.id.layout_update, "field 'layoutUpdate'");
    target.layoutUpdate = finder.castView(view, R.id.layout_update, "field 'layoutUpdate'");
  }

  @Override public void unbind(T target) {
    // Nulls each field in the same order as bind, so the target no longer holds any of the bound
    // views.
    target.tvVersion = null;
    target.tbImform = null;
    target.tbEmail = null;
    target.tbMessage = null;
    target.tbHelper = null;
    target.layoutShare = null;
    target.layoutUpdate = null;
  }
}
