/*
 * Binds the comment list screen's one ListView field from the layout id listview, throwing if that
 * view is absent or not a ListView, and nulls the field again in unbind.
 */
package cn.evvibex.lunch.order;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

public class OrderProductCommentListActivity$$ViewBinder<T extends  OrderProductCommentListActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final  T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");

    }

    @Override
    public void unbind(T target) {
        target.listview=null;
    }
}
