/*
 * Shows tab 1 of PlayInfoActivity, a pull-to-refresh list of activity entries. Both the first load
 * and each refresh call the host's requestNetData_getActiviesByType(1), which posts status "1" and
 * returns the reply through update. The host reads refresh for its page and row counts, and the
 * field initializer makes it exist before InitView runs.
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

public class PlayInfoBFragment extends BaseFragment {

	PlayInfoActivity activity;
	Refresh refresh = new Refresh();

	private PullToRefreshListView listview;
	AdapterPlayInfo adapter;
	List<ActivitiesModel> listdata = new ArrayList<ActivitiesModel>();
	List<ActivitiesModel> listdata_temp = new ArrayList<ActivitiesModel>();
	CommonEmptyView emptyView = new CommonEmptyView();
	
	@Override
	public Integer InitLayout() {
		return R.layout.fragment_play_info_b;
	}

	@Override
	public void InitView(View view) {
		// The cast requires the host to be PlayInfoActivity; any other host throws
		// ClassCastException.
		activity = (PlayInfoActivity)getActivity();
		emptyView.init(activity);
		listview = (PullToRefreshListView) view.findViewById(R.id.listview);
		adapter = new AdapterPlayInfo(activity, listdata, new int[]{R.layout.layout_play_info_item, R.layout.layout_search_listview_item});
		refresh.init(activity, listview, adapter, new Refresh.Action() {
			@Override
			public void requestNetData() {
				// Index 1 must equal this fragment's slot in the host's array_fragment, because
				// the host casts that slot to PlayInfoBFragment.
				activity.requestNetData_getActiviesByType(1);
			}
		});
		refresh.setEnableShow(false);
	}

	@Override
	public void InitListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ActivitiesModel data = (ActivitiesModel)parent.getItemAtPosition(position);
				// Unlike tab 0, every entry opens the product detail with machine id, item id and
				// status, whatever its type.
				UIHelper.startProductDetail(activity, data.getMachineId() + "", data.getItemId() + "", data.getStatus());
			}
		});
	}

	@Override
	public void InitProcess() {
		activity.requestNetData_getActiviesByType(1);
	}

	/**
	 * Expects {"code":0,"data":{"rows":[...]}}. A code other than 0 leaves listdata_temp empty for
	 * refresh.OnComplete, and a missing key throws JSONException to the caller.
	 */
	public void update(String message) throws JSONException {
		listdata_temp.clear();
		JSONObject obj = new JSONObject(message);
		int code = obj.getInt("code");
		if (code == 0) {
			JSONObject data = obj.getJSONObject("data");
			JSONArray rows = data.getJSONArray("rows");
			listdata_temp = g.parse2List(rows.toString(), ActivitiesModel.class);
		}
		refresh.OnComplete(activity, listdata, listdata_temp);
		emptyView.OnComplete(listview, listdata);
	}
}
