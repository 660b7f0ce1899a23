/*
 * Binds nine views of the activity's layout into the activity's fields and clears them again. bind
 * looks up each view id in source through the Finder and casts it to the field's declared type.
 * The quoted text names the field, so a lookup or cast failure can say which field it was. unbind
 * nulls the same nine fields so the activity drops its view references.
 */
package cn.evvibex.lunch.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class NormalAddActivity$$ViewBinder<T extends cn.evvibex.lunch.order.NormalAddActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is absent from source, so a layout missing any of
    // these ids cannot bind part way. castView then turns the View into the field's type, such as
    // CheckBox here.
    view = finder.findRequiredView(source, R.id.cb_type, "field 'cbType'");
    target.cbType = finder.castView(view, R.id.cb_type, "field 'cbType'");
    view = finder.findRequiredView(source, R.id.layout_part_one_a, "field 'layoutPartOneA'");
    target.layoutPartOneA = finder.castView(view, R.id.layout_part_one_a, "field 'layoutPartOneA'");
    view = finder.findRequiredView(source, R.id.tv_type_one, "field 'tvTypeOne'");
    target.tvTypeOne = finder.castView(view, R.id.tv_type_one, "field 'tvTypeOne'");
    view = finder.findRequiredView(source, R.id.tv_type_two, "field 'tvTypeTwo'");
    target.tvTypeTwo = finder.castView(view, R.id.tv_type_two, "field 'tvTypeTwo'");
    view = finder.findRequiredView(source, R.id.tv_type_three, "field 'tvTypeThree'");
    target.tvTypeThree = finder.castView(view, R.id.tv_type_three, "field 'tvTypeThree'");
    view = finder.findRequiredView(source, R.id.layout_part_one_b, "field 'layoutPartOneB'");
    target.layoutPartOneB = finder.castView(view, R.id.layout_part_one_b, "field 'layoutPartOneB'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.btn_save_local, "field 'btnSaveLocal'");
    target.btnSaveLocal = finder.castView(view, R.id.btn_save_local, "field 'btnSaveLocal'");
    view = finder.findRequiredView(source, R.id.btn_upload, "field 'btnUpload'");
    target.btnUpload = finder.castView(view, R.id.btn_upload, "field 'btnUpload'");
  }

  /**
   * Each field set in bind is set back to null here, in the same order; a field added to bind
   * needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.cbType = null;
    target.layoutPartOneA = null;
    target.tvTypeOne = null;
    target.tvTypeTwo = null;
    target.tvTypeThree = null;
    target.layoutPartOneB = null;
    target.gridview = null;
    target.btnSaveLocal = null;
    target.btnUpload = null;
  }
}
