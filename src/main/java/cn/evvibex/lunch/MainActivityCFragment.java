/*
 * Fetches pages of activities and shows them in a pull-to-refresh list. InitProcess and Refresh's
 * action both call requestNetData_getActiviesByType, which posts the page number and size held by
 * refresh. Its OnComplete passes the body to update, which parses the rows into listdata_temp and
 * hands both lists to refresh. OnFinal then tells refresh the request is over, whatever the
 * outcome. A tapped row opens the shop or the product screen.
 */
package cn.evvibex.lunch;

import android.view.View;
import android.widget.AdapterView;

import cn.evvibex.lunch.adapter.AdapterPlayInfo;
import cn.evvibex.lunch.bean.ActivitiesModel;
import cn.evvibex.lunch.utils.CommonEmptyView;

import com.app.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现: MainActivity's third tab. Lists all current activities from getActiviesByType, the same
 * rows the activity zone (play/PlayInfoActivity) shows, but without its type filter.
 */
public class MainActivityCFragment extends BaseFragment {

    /**
     * Supplies pageNo and pageSize for each request and is told when each request completes and
     * finishes.
     */
    Refresh refresh = new Refresh();
    private PullToRefreshListView listview;
    AdapterPlayInfo adapter;
    /**
     * The list the adapter shows; update never writes to it directly.
     */
    List<ActivitiesModel> listdata = new ArrayList<ActivitiesModel>();
    /**
     * Holds only the rows of the latest response.
     */
    List<ActivitiesModel> listdata_temp = new ArrayList<ActivitiesModel>();
    CommonEmptyView emptyView = new CommonEmptyView();

    @Override
    public Integer InitLayout() {
        return R.layout.fragment_main_c;
    }

    @Override
    public void InitView(View view) {
        // A tab has nothing to go back to, so the left side is hidden.
        UIHelper.initTitleBar(view, null, "发现", null, null, null);
        emptyView.init(activity);
        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
        // The adapter is given both the play-info and the search item layouts.
        adapter = new AdapterPlayInfo(activity, listdata, new int[]{R.layout.layout_play_info_item, R.layout.layout_search_listview_item});
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetData() {
                requestNetData_getActiviesByType();
            }
        });
        refresh.setEnableShow(false);
    }

    @Override
    public void InitListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Asking the parent rather than indexing listdata keeps the position right when
                // the list has header rows.
                ActivitiesModel data = (ActivitiesModel) parent.getItemAtPosition(position);
                // Same routing as the activity zone: type "4" opens the shop, the rest the product.
                if (data.getType().equals("4")) {
                    UIHelper.startShopDetailActivity(activity, "" + data.getMachineId());
                } else {
                    UIHelper.startProductDetail(activity, data.getMachineId() + "", data.getItemId() + "", data.getStatus());
                }
            }
        });
    }

    @Override
    public void InitProcess() {
        requestNetData_getActiviesByType();
    }

    /**
     * The request PlayInfoActivity sends for its first tab, without "type". This tab opens
     * without a login, so userId is sent only for a logged-in user.
     */
    void requestNetData_getActiviesByType() {
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                if (UserServer.isLogin()) map.put("userId", UserServer.getUser().getUserId());
                // The page and rows values come from refresh, so whichever page refresh has set is
                // the one fetched.
                map.put("Address", g.address);
                map.put("cityName", g.cityName);
                map.put("page", refresh.pageNo + "");
                map.put("rows", refresh.pageSize + "");
                return ApiConfig.WEB_HOST + ApiConfig.Api.getActiviesByType;
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                update(message);
            }

            @Override
            public void OnFinal() {
                // The base OnFinal runs before refresh is told the request is over.
                super.OnFinal();
                refresh.OnFinal();
            }
        }.start_POST();
    }

    void update(String message) throws JSONException {
        // Cleared first so that a non-zero code hands refresh an empty page rather than the
        // previous response's rows.
        listdata_temp.clear();
        JSONObject obj = new JSONObject(message);
        // A missing code, data or rows key throws JSONException to NetHelper3; in that case
        // neither refresh nor emptyView is updated.
        int code = obj.getInt("code");
        if (code == 0) {
            JSONObject data = obj.getJSONObject("data");
            JSONArray rows = data.getJSONArray("rows");
            // When code is 0, the field is replaced by the list parse2List returns rather than
            // filled in place.
            listdata_temp = g.parse2List(rows.toString(), ActivitiesModel.class);
        }
        refresh.OnComplete(activity, listdata, listdata_temp);
        // Runs after refresh.OnComplete, so the empty view is judged on listdata as refresh leaves
        // it.
        emptyView.OnComplete(listview, listdata);
    }
}
