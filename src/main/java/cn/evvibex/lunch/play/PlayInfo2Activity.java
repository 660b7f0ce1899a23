/*
 * Lists items of one kind, chosen by the "type" intent extra, in a pull-to-refresh list for the
 * current city. InitView reads the extra, puts it in the title bar and wires Refresh so a pull
 * from the top calls requestNetData_, and InitProcess makes the first call. requestNetData_ picks
 * the endpoint from type, parses the data array into ItemModel rows and hands them to Refresh and
 * CommonEmptyView. Tapping a row opens the product detail for its machine and item ids.
 */
package cn.evvibex.lunch.play;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.Refresh;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.bean.ItemModel;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.g;
import cn.evvibex.lunch.utils.CommonEmptyView;

import com.app.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfo2Activity extends BaseActivity{

	String type;
	Adapter adapter;
	PullToRefreshListView listview;
	Refresh refresh = new Refresh();
	/**
	 * listdata is the list the adapter shows. listdata_temp holds each response's parsed rows
	 * until refresh.OnComplete receives both lists.
	 */
	List<ItemModel> listdata = new ArrayList<ItemModel>();
	List<ItemModel> listdata_temp = new ArrayList<ItemModel>();
	CommonEmptyView emptyView = new CommonEmptyView();
	
	@Override
	public Object InitLayout() {
		return R.layout.activity_play_info2;
	}

	@Override
	public void InitView() {
		type = getIntent().getStringExtra("type");
		
		UIHelper.initTitleBar(activity, "", type, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, null);

		emptyView.init(activity);
		listview = (PullToRefreshListView)findViewById(R.id.listview);
		adapter = new Adapter(activity, listdata, R.layout.layout_play_info_item);
		// Refresh calls requestNetData_ through this Action, so pull-to-refresh and the first load
		// share one request path.
		refresh.init(activity, listview, adapter, new Refresh.Action() {
			@Override
			public void requestNetData() {
				requestNetData_();
			}
		});
		refresh.setEnableShow(false);
		// PULL_FROM_START allows only a pull-down from the top, so no pull-up gesture asks for
		// more rows.
		listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	@Override
	public void InitListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ItemModel model = (ItemModel)parent.getItemAtPosition(position); 
				// The ids become strings by concatenation with an empty string, so machine id 12
				// is passed as "12".
				UIHelper.startProductDetail(activity, "" + model.getMachineId(), "" + model.getItemId());
			}
		});
	}

	@Override
	public void InitProcess() {
		requestNetData_();
	}

	void requestNetData_() {
		new NetHelper3(mRequestQueue) {
			@Override
			public String thread_init(Map<String, String> map) {
				// g.cityName is percent-encoded so its non-ASCII characters fit in the URL path
				// before they replace the {cityName} placeholder.
				String cityname = URLEncoder.encode(g.cityName);
				// Each known type picks its own endpoint. For example, "套餐" gives WEB_HOST plus
				// /webapp/common/common-info/getNewItemSets/ and the encoded city, while "新品" and
				// any unmatched type both use getNewItems.
				if(type.equals("兑换")){
					return ApiConfig.WEB_HOST + "/webapp/common/common-info/getExchange/{cityName}".replace("{cityName}", cityname);
				}else if(type.equals("套餐")){
					return ApiConfig.WEB_HOST + "/webapp/common/common-info/getNewItemSets/{cityName}".replace("{cityName}", cityname);
				}else if(type.equals("推荐")){
					return ApiConfig.WEB_HOST + "/webapp/common/common-info/getRecommendItem/{cityName}".replace("{cityName}", cityname);
				}else if(type.equals("新品")){
					return ApiConfig.WEB_HOST + "/webapp/common/common-info/getNewItems/{cityName}".replace("{cityName}", cityname);
				}else{
					return ApiConfig.WEB_HOST + "/webapp/common/common-info/getNewItems/{cityName}".replace("{cityName}", cityname);
				}
			}
			
			@Override
			public void OnComplete(String message) throws JSONException {
				// A code other than 0 leaves listdata_temp empty, so Refresh gets no new rows. The
				// expected shape is {"code":0,"data":[...]}, and a missing key throws
				// JSONException out of this method.
				listdata_temp.clear();
				JSONObject obj = new JSONObject(message);
				int code = obj.getInt("code");
				if(code == 0){
					JSONArray data = obj.getJSONArray("data");
					listdata_temp = g.parse2List(data.toString(), ItemModel.class);
				}
				refresh.OnComplete(activity, listdata, listdata_temp);
				// The empty view is updated after listdata has gone through Refresh, and it gets
				// the same PULL_FROM_START mode set in InitView.
				emptyView.OnComplete(listview, listdata, PullToRefreshBase.Mode.PULL_FROM_START);	
			}
			
			@Override
			public void OnFinal() {
				super.OnFinal();
				// Passes the end of the request on to Refresh after NetHelper3's own OnFinal work.
				refresh.OnFinal();
			}
		}.start_GET();
	}
	
	class Adapter extends CommonAdapter<ItemModel>{
		public Adapter(Context context, List<ItemModel> datas, int layoutId) {
			super(context, datas, layoutId);
		}
		
		@Override
		public void convert(ViewHolder holder, ItemModel data) {
			ImageView iv_logo = holder.getView(R.id.iv_logo);
			g.loadImage_glide(activity, iv_logo, data.getImgUri(), R.mipmap.icon_product_default);
			
			LinearLayout layout_flag = holder.getView(R.id.layout_flag);
			// Rows are recycled, so the old flag views are removed before the flag is added again;
			// without this, flags would pile up in a reused row.
			layout_flag.removeAllViews();
			// The flag comes from the screen's type, not from the row data, so every row shows the
			// same flag.
			String type_flag = g.getAnFlag(type);
			g.addFlag(activity, type_flag, layout_flag);
			
			TextView tv_name = holder.getView(R.id.tv_name);
			TextView tv_price = holder.getView(R.id.tv_price);
			TextView tv_stock = holder.getView(R.id.tv_stock);
			TextView tv_address = holder.getView(R.id.tv_address);
			TextView tv_distance = holder.getView(R.id.tv_distance);
			
			tv_name.setText(data.getItemName());
			tv_price.setText(g.money_flag + data.getAppPrice());
			// A stock of 5 reads as "剩余5份". The price above is prefixed with g.money_flag.
			tv_stock.setText("剩余" + data.getStock() + "份");
			tv_address.setText(data.getAddress());
			tv_distance.setText(g.formatDistance(data.getDistance()));
		}
	}
	
}
