/*
 * Shows one list page inside PlayInfoActivity, backed by a pull-to-refresh list. Both the first
 * load in InitProcess and every pull ask the host activity to fetch activities of type 2. The
 * update method takes a JSON response string, parses its rows into a temporary page, and hands
 * that page to Refresh along with listdata, the list the adapter draws from. After that, the empty
 * view checks listdata. Tapping a row opens a product detail screen using that row's machine id,
 * item id and status.
 */
package cn.evvibex.lunch.play;

import android.view.View;
import android.widget.AdapterView;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.Refresh;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.adapter.AdapterPlayInfo;
import cn.evvibex.lunch.bean.ActivitiesModel;
import cn.evvibex.lunch.g;
import cn.evvibex.lunch.utils.CommonEmptyView;

import com.app.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfoCFragment extends BaseFragment {
    PlayInfoActivity activity;
    private PullToRefreshListView listview;

    AdapterPlayInfo adapter;
    Refresh refresh = new Refresh();
    /**
     * Shared with the adapter. Refresh.OnComplete receives it alongside the newly parsed page held
     * in listdata_temp.
     */
    List<ActivitiesModel> listdata = new ArrayList<ActivitiesModel>();
    List<ActivitiesModel> listdata_temp = new ArrayList<ActivitiesModel>();
    CommonEmptyView emptyView = new CommonEmptyView();

    @Override
    public Integer InitLayout() {
        return R.layout.fragment_play_info_c;
    }

    @Override
    public void InitView(View v) {
        activity = ((PlayInfoActivity)getActivity());
        emptyView.init(activity);
        listview = (PullToRefreshListView) v.findViewById(R.id.listview);
        // The adapter is given two item layouts.
        adapter = new AdapterPlayInfo(activity, listdata, new int[]{R.layout.layout_play_info_item,R.layout.layout_search_listview_item});
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetData() {
                // The pull handler requests the same type 2 as InitProcess, so a pull reloads the
                // same category.
                activity.requestNetData_getActiviesByType(2);
            }
        });
        refresh.setEnableShow(false);
    }

    @Override
    public void InitListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                                // The item is read through the adapter view, not
                                                // listdata.get(position), so header rows the list may add
                                                // are already offset.
                                                ActivitiesModel model = (ActivitiesModel)adapterView.getItemAtPosition(position);
                                                UIHelper.startProductDetail(activity, model.getMachineId() + "", model.getItemId() + "", model.getStatus());
                                            }
                                        }
        );
    }

    @Override
    public void InitProcess() {
        activity.requestNetData_getActiviesByType(2);
    }

    /**
     * Only a "code" of 0 fills the page. Any other code leaves listdata_temp empty, so Refresh
     * still completes and the empty view can appear. A missing "code", "data" or "rows" key throws
     * before either OnComplete call runs.
     */
    public void update(String message) throws JSONException {
        listdata_temp.clear();
        JSONObject json = new JSONObject(message);
        int code = json.getInt("code");
        if(code==0) {
            JSONObject data = json.getJSONObject("data");
            JSONArray array = data.getJSONArray("rows");
            // The parsed list replaces listdata_temp rather than filling the list cleared above.
            listdata_temp = g.parse2List(array.toString(), ActivitiesModel.class);

        }
        refresh.OnComplete(activity, listdata, listdata_temp);
        // This must run after Refresh.OnComplete, because it decides on emptiness from listdata as
        // Refresh left it.
        emptyView.OnComplete(listview,listdata);
    }
}
