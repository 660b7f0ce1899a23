/*
 * Holds the paging state for a PullToRefreshListView and decides how each page of results changes
 * the shared list. init makes a pull-down restart from the first page and a pull-up ask for the
 * next one, both through the caller's Action. The caller then passes the fetched rows to
 * OnComplete, which clears or appends, notifies the adapter and updates pageNo. init must run
 * first, because the other methods use the stored list view.
 */
package cn.evvibex.lunch;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class Refresh {
    public int pageNo = g.LIST_VIEW_PAGE_NO;
    public int pageSize = g.LIST_VIEW_PAGE_SIZE;

    PullToRefreshListView listview;
    Action action;
    BaseAdapter adapter;
    Context context;
    List<?> listdata_temp;
    /**
     * Set by the last gesture: fresh replaces the list, and load-more appends to it.
     */
    int ListViewFlag = g.LIST_VIEW_FRESH;
    boolean bChange = false;
    boolean EnableShow = true;

    public void init(final Context context, PullToRefreshListView listview, BaseAdapter adapter, Action action) {
        this.context = context;
        this.action = action;
        this.listview = listview;
        this.adapter = adapter;
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = g.LIST_VIEW_PAGE_NO;//第一页开始加载
                ListViewFlag = g.LIST_VIEW_FRESH;
                Refresh.this.action.requestNetData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ListViewFlag = g.LIST_VIEW_LOAD_MORE;
                Refresh.this.action.requestNetData();
            }
        });
        listview.setAdapter(adapter);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Forces the next result to replace the list once, whatever the gesture flag, and restarts
     * paging from the first page with the default size.
     */
    public void Change() {
        bChange = true;

        pageNo = g.LIST_VIEW_PAGE_NO;//第一页开始加载
        pageSize = g.LIST_VIEW_PAGE_SIZE;
        ListViewFlag = g.LIST_VIEW_FRESH;
    }

    private <T> void control_list_view(List<T> listdata, List<T> listdata_temp) {
        if (ListViewFlag == g.LIST_VIEW_FRESH) {
            listdata.clear();
        }
        if (ListViewFlag == g.LIST_VIEW_LOAD_MORE) {
        }
        if (bChange) {
            listdata.clear();
            bChange = false;
        }
        // dataComplete runs after the rows are added but before the adapter is notified, so the
        // hook sees the updated list.
        listdata.addAll(listdata_temp);
        action.dataComplete();
        adapter.notifyDataSetChanged();
    }

    public void OnFinal() {
        listview.onRefreshComplete();
    }

    public abstract static class Action {
        public abstract void requestNetData();

        public void dataComplete() {
        }
    }

    @SuppressWarnings("all")
    public <T> void OnComplete(final Context context, List<T> listdata, List<T> listdata_temp) {
        control_list_view(listdata, listdata_temp);
        listview.onRefreshComplete();
        // pageNo is updated from the rows just received, after the list has been changed.
        pageNo = g.PageNoPLus(pageNo, listdata_temp);
        // An empty load-more page shows a no-more message; an empty fresh load shows a no-data
        // message unless setEnableShow(false) was called.
        if (ListViewFlag == g.LIST_VIEW_LOAD_MORE && listdata_temp.size() == 0) {
            Utils.showToastShort(context, "没有更多数据~");
        }

        if (ListViewFlag == g.LIST_VIEW_FRESH && listdata_temp.size() == 0 && EnableShow) {
            Utils.showToastShort(context, "没有数据~");
        }
    }

    public void setEnableShow(boolean enable) {
        EnableShow = enable;
    }

    public void setEnabelLoadMore(boolean enable) {
        // Passing true enables both directions. False leaves only pull-down enabled.
        if (enable) {
            listview.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
}
