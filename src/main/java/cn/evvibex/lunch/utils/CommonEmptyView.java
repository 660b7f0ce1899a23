/*
 * Builds one inflated panel with loading, empty and error sections and attaches it to a
 * pull-to-refresh list as a non-selectable footer. The update method keeps exactly one section
 * visible, or none. The show methods add the footer and lock the list to pull-from-start, saving
 * its previous mode. The hideView method restores that mode and removes the footer. init must run
 * before anything else, since it inflates the panel and binds its views.
 */
package cn.evvibex.lunch.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CommonEmptyView {


    Context context;
    View view;

    @Bind(R.id.gif_view) GifImageView gifView;
    @Bind(R.id.layout_loading_content) LinearLayout layoutLoadingContent;
    @Bind(R.id.tv_empty_tips) TextView tvEmptyTips;
    @Bind(R.id.layout_empty_content) LinearLayout layoutEmptyContent;
    @Bind(R.id.tv_error_tips) TextView tvErrorTips;
    @Bind(R.id.btn_error_retry) Button btnErrorRetry;
    @Bind(R.id.layout_error_content) LinearLayout layoutErrorContent;

    public static int TYPE_HIDE_ALL = -1;
    public static int TYPE_LOADING = 0;
    public static int TYPE_EMPTY = 1;
    public static int TYPE_NETWORK_ERROR = 2;

    /**
     * Records the last state passed to update.
     */
    int type = TYPE_HIDE_ALL;
    /**
     * The mode hideView restores. It starts as BOTH, so a hide before any show sets the list to
     * BOTH.
     */
    PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.BOTH;


    public View init(Context context){
        this.context = context;
        view=View.inflate(context,R.layout.common_empty_view,null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Any value other than the four constants is still stored in type but changes no visibility.
     */
    public View update(int type){

        this.type = type;
        if (type==TYPE_HIDE_ALL){
            layoutLoadingContent.setVisibility(View.GONE);
            layoutEmptyContent.setVisibility(View.GONE);
            layoutErrorContent.setVisibility(View.GONE);
        }else if(type == TYPE_LOADING){
            layoutLoadingContent.setVisibility(View.VISIBLE);
            layoutEmptyContent.setVisibility(View.GONE);
            layoutErrorContent.setVisibility(View.GONE);
        }else if(type == TYPE_EMPTY){
            layoutLoadingContent.setVisibility(View.GONE);
            layoutEmptyContent.setVisibility(View.VISIBLE);
            layoutErrorContent.setVisibility(View.GONE);

        }else if(type == TYPE_NETWORK_ERROR){
            layoutLoadingContent.setVisibility(View.GONE);
            layoutEmptyContent.setVisibility(View.GONE);
            layoutErrorContent.setVisibility(View.VISIBLE);

        }
        return view;
    }

    /**
     * The method always hides first, so a list that was showing the empty or error panel goes back
     * to normal before the size check. A null list throws.
     */
    public void OnComplete(PullToRefreshListView listview,List<?> listdata) {
        this.hideView(listview);
        if (listdata.size()==0){
            this.showEmptyView(listview);
        }
    }

    /**
     * Setting mode before hiding makes hideView apply this mode instead of the one saved by the
     * last show call.
     */
    public void OnComplete(PullToRefreshListView listview,List<?> listdata,PullToRefreshBase.Mode mode) {
        this.mode = mode;
        OnComplete(listview,listdata);
    }

    public void showLoadingView(PullToRefreshListView listview){
        update(TYPE_LOADING);
        // The panel is added, and the mode saved, only while the list has at most one footer. On a
        // second show call the count is two, so the view is not added again and the saved mode is
        // not overwritten with PULL_FROM_START.
        if(listview.getRefreshableView().getFooterViewsCount() <= 1) {
            mode = listview.getMode();
            listview.getRefreshableView().addFooterView(view, null, false);
            listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    public void showEmptyView(PullToRefreshListView listview){
        update(TYPE_EMPTY);
        if(listview.getRefreshableView().getFooterViewsCount() <= 1) {
            mode = listview.getMode();
            listview.getRefreshableView().addFooterView(view, null, false);
            listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    public void hideView(PullToRefreshListView listview){
        update(TYPE_HIDE_ALL);
        listview.setMode(mode);
        // This mirrors the add check: removal happens only when more than one footer is present.
        if(listview.getRefreshableView().getFooterViewsCount() > 1) {
            listview.getRefreshableView().removeFooterView(view);
        }
    }


    public void  showErrorView(PullToRefreshListView listview, View.OnClickListener onClickListener){
        update(TYPE_NETWORK_ERROR);
        if(listview.getRefreshableView().getFooterViewsCount() <= 1) {
            mode = listview.getMode();
            listview.getRefreshableView().addFooterView(view, null, false);
            listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        // A null listener hides the retry button. Otherwise the new listener replaces any earlier
        // one.
        if (onClickListener==null){
            btnErrorRetry.setVisibility(View.GONE);
        }else{
            btnErrorRetry.setVisibility(View.VISIBLE);
            btnErrorRetry.setOnClickListener(onClickListener);
        }

    }

}
