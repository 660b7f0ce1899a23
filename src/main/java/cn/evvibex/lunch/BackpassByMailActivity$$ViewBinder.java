/*
 * Binds the three annotated fields of BackpassByMailActivity: bind looks up each required view by
 * id and casts it into its field, and unbind clears the same fields. findRequiredView throws an
 * exception naming the field if the layout lacks the id, so the layout and this binder must stay
 * in step.
 */
package cn.evvibex.lunch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class BackpassByMailActivity$$ViewBinder<T extends cn.evvibex.lunch.BackpassByMailActivity>
        implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
        target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
        view = finder.findRequiredView(source, R.id.et_mail, "field 'etMail'");
        target.etMail = finder.castView(view, R.id.et_mail, "field 'etMail'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    }

    @Override
    public void unbind(T target)
    {
        target.layoutRootView = null;
        target.etMail = null;
        target.btnCommit = null;
    }
}
