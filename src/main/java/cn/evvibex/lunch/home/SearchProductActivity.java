/*
 * Searches the items of one machine, named by the machineId intent extra, and shows the matches in
 * a pull-to-load list. A search starts from layout_right or from the keyboard's Done or Search
 * action. action() checks the trimmed text, stores it in search_title and calls
 * requestNetData_search. That method posts the user id, machineId, the condition and paging values
 * read from refresh. Each reply's rows are parsed into listdata_temp and handed, with the
 * displayed listdata, to refresh.OnComplete. The Refresh object set up in InitProcess ties list,
 * adapter and a callback that reruns the search with search_title, and tapping a row opens that
 * item's product detail.
 */
package cn.evvibex.lunch.home;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.Refresh;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.MachineItemsModel;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchProductActivity extends BaseActivity {
    /**
     * layout_left closes the screen and layout_right starts a search, as wired in InitListener.
     */
    LinearLayout layout_left;
    LinearLayout layout_right;
    EditText et_title_search;
    TextView tv_search_content;
    PullToRefreshListView listview;
    Adapter adapter;
    /**
     * listdata is the list the adapter displays, while listdata_temp holds only the rows of the
     * latest reply; both go to refresh.OnComplete together.
     */
    List<MachineItemsModel> listdata = new ArrayList<>();
    List<MachineItemsModel> listdata_temp = new ArrayList<>();
    Refresh refresh = new Refresh();

    private String machineId;
    /**
     * Starts empty and is replaced only by a non-empty trimmed search from action(), so a request
     * fired before any search sends an empty condition.
     */
    private String search_title = "";

    @Override
    public Object InitLayout() {
        return R.layout.activity_search_product;
    }

    @Override
    public void InitView() {
        layout_left = (LinearLayout) findViewById(R.id.layout_left);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);

        et_title_search = (EditText) findViewById(R.id.et_title_search);
        tv_search_content = (TextView) findViewById(R.id.tv_search_content);

        listview = (PullToRefreshListView) findViewById(R.id.listview);
    }

    /**
     * Every listener here is attached to a field found in InitView, so InitView must have run
     * first.
     */
    @Override
    public void InitListener() {
        layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action();
            }
        });

        et_title_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done and Search both start a search and are consumed by returning true; any
                // other action returns false so the editor handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    action();
                    return true;
                }
                return false;
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is looked up through the list at this position. Its ids become strings
                // through + "", so a null id is sent as the text "null".
                MachineItemsModel itemsModel = (MachineItemsModel) parent.getItemAtPosition(position);
                UIHelper.startProductDetail(activity, itemsModel.getMachineId() + "", itemsModel.getItemId() + "");

            }
        });
    }

    //搜索
    void action() {
        // Because of the trim, input made only of spaces counts as empty and shows the toast
        // instead of searching.
        String title = et_title_search.getText().toString().trim();
        if (title.isEmpty()) {
            Utils.showToastShort(activity, "请输入有效内容~");
        } else {
            // Kept for the pull-to-load action, so a refused empty search does not clear it.
            search_title = title;
            // Refresh's state is changed before requestNetData_search reads refresh.pageNo and
            // refresh.pageSize, so a new search is sent with whatever paging Change() leaves.
            refresh.Change();
            requestNetData_search(search_title);
        }
    }

    /**
     * The pull-to-load action sends the last submitted search_title again. The loading dialog shown
     * here is dismissed only in OnFinal.
     */
    void requestNetData_search(final String condition) {
        Utils.showLoadingDialog(activity, "加载中~");
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> maps) {
                maps.put("userId", UserServer.getUser().getUserId());
                maps.put("machineId", machineId);
                maps.put("condition", condition);
                maps.put("page", refresh.pageNo + "");
                maps.put("rows", refresh.pageSize + "");
                return ApiConfig.WEB_HOST + "/webapp/franchisee/franchisee-info/getMachineItems";
            }

            @Override
            public void OnComplete(String json) throws JSONException {
                // Cleared first so that when code is not 0, an empty list, not the previous
                // reply's rows, reaches refresh.OnComplete.
                listdata_temp.clear();
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.getInt("code");
                if (code == 0 ) {
                    // rows is taken as raw JSON text and parsed into MachineItemsModel objects; a
                    // missing data or rows key throws JSONException.
                    String rows = jsonObject.getJSONObject("data").getString("rows");
                    listdata_temp = g.parse2List(rows, MachineItemsModel.class);
                    // Uses search_title, the last text submitted from the box, not what the box
                    // holds now.
                    tv_search_content.setText(search_title);
                }
                // Runs for every reply that parses, whether or not code is 0.
                refresh.OnComplete(activity, listdata, listdata_temp);
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
                refresh.OnFinal();
            }
        }.start_POST();
    }

    @Override
    public void InitProcess() {
        // Read once here and sent unchanged with every search request.
        machineId = getIntent().getStringExtra("machineId");

        adapter = new Adapter(activity, listdata, R.layout.layout_search_listview_item_search);
        // The callback always searches search_title, so later requests repeat the last submitted
        // text even if the box has been edited since.
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetData() {
                requestNetData_search(search_title);
            }
        });
        // Only a pull up from the end of the list triggers the refresh callback; there is no pull
        // down from the top.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    class Adapter extends CommonAdapter<MachineItemsModel> {

        public Adapter(Context context, List<MachineItemsModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final MachineItemsModel item) {
            ImageView iv_logo = holder.getView(R.id.iv_logo);
            g.loadImage_glide(activity, iv_logo, item.getImgUri(), R.mipmap.icon_product_default);
            // A null stock is shown as 0; with a stock of 5 the text reads 共剩余5份.
            String stock = String.format("共剩余%s份", item.getStock() == null ? 0 : item.getStock());
            holder.setText(R.id.tv_item_name, item.getItemName());
            holder.setText(R.id.tv_stock, stock);
            holder.setText(R.id.tv_price, g.money_flag + item.getAppPrice());

            // The quantity controls in the row layout are hidden on every row of this list.
            holder.getView(R.id.layout_control_num).setVisibility(View.GONE);
        }
    }

}
