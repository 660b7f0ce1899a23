/*
 * Searches machines by a text query: action reads the field, and requestNetData_search posts it
 * with the user, address, city and paging values to the getMachines endpoint. A zero code has its
 * data.rows parsed into MachineModel items, which Refresh merges into listdata, the list the
 * Adapter draws. Pulling from the end asks Refresh for more, which reuses the last submitted
 * query. InitView must run before InitListener and InitProcess, which use the views it finds.
 */
package cn.evvibex.lunch.home;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.Refresh;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.MachineModel;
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

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity
{
    LinearLayout layout_left,layout_right;     // 返回、搜索
    EditText et_title_search;
    PullToRefreshListView listview;

    /**
     * listdata backs the adapter; listdata_temp holds only the page just received and is handed to
     * Refresh with it.
     */
    List<MachineModel> listdata=new ArrayList<>();
    List<MachineModel> listdata_temp=new ArrayList<>();

    Adapter adapter;
    Refresh refresh = new Refresh();

    /**
     * Set only by action, so load-more keeps the submitted query even if the field is edited
     * afterwards.
     */
    private String search_title = "";
    TextView tv_search_content;

    @Override
    public Object InitLayout()
    {
        return R.layout.activity_search;
    }

    @Override
    public void InitView()
    {
        layout_left = (LinearLayout) findViewById(R.id.layout_left);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);
        et_title_search = (EditText) findViewById(R.id.et_title_search);

        tv_search_content = (TextView) findViewById(R.id.tv_search_content);

        listview = (PullToRefreshListView) findViewById(R.id.listview);

    }

    @Override
    public void InitListener()
    {
        layout_left.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        //搜索，点击
        layout_right.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                action();
            }
        });
        //搜索，软键盘回车
        et_title_search.setOnEditorActionListener(new EditText.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Done and search keys both submit and the event is consumed; other editor actions
                // keep their default handling.
                if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    action();
                    return true;
                }
                return false;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                MachineModel bean = (MachineModel) parent.getItemAtPosition(position);
                // The machine id is made a string by concatenation before opening the detail
                // screen.
                UIHelper.startShopDetailActivity(activity,""+bean.getMachineId());
            }
        });
    }

    void action()
    {
        search_title = et_title_search.getText().toString().trim();
        // The query is trimmed, so blank input only shows a toast and sends nothing.
        if (search_title.isEmpty())
        {
            Utils.showToastShort(activity, "请输入有效内容~");
        } else
        {
            // Refresh is told of a new search before the request reads its paging values.
            refresh.Change();
            requestNetData_search(search_title);
        }
    }

    void requestNetData_search(final String condition)
    {
        Utils.showLoadingDialog(activity, "加载中~");

        new NetHelper3(mRequestQueue)
        {
            @Override
            public String thread_init(Map<String, String> map)
            {
                // userId is sent only when a user is logged in; the other fields always go.
                if(UserServer.isLogin())
                {
                    map.put("userId", UserServer.getUser().getUserId());
                }
                map.put("address",g.address);                   //地址
                map.put("condition",condition);                 //名称/符合当前所在地区的机器列表
                map.put("cityName",g.cityName);                 //地址-市
                map.put("page",""+refresh.pageNo);
                map.put("rows",""+refresh.pageSize);
                return ApiConfig.WEB_HOST+"/webapp/franchisee/franchisee-info/getMachines";
            }
            @Override
            public void OnComplete(String json) throws JSONException
            {
                // Cleared first, so a non-zero code hands Refresh an empty page; on success the
                // parsed list replaces it.
                listdata_temp.clear();

                JSONObject obj = new JSONObject(json);
                final int code = obj.getInt("code");
                if (code == 0)
                {
                    String rows  = obj.getJSONObject("data").getString("rows");
                    listdata_temp = g.parse2List(rows,MachineModel.class);
                    // The shown query updates only when the server reports success.
                    tv_search_content.setText(search_title);
                }
                refresh.OnComplete(activity, listdata, listdata_temp);
            }
            @Override
            public void OnFinal()
            {
                // Keyboard, loading dialog and Refresh state are all reset here.
                super.OnFinal();
                Utils.hideKeybord(activity);
                Utils.dismissLoadingDialog();
                refresh.OnFinal();
            }
        }.start_POST();
    }

    @Override
    public void InitProcess()
    {
        // The adapter holds the same listdata that Refresh fills, so both work on one list.
        adapter = new Adapter(activity, listdata, R.layout.layout_search_listview_item);
        refresh.init(activity, listview, adapter, new Refresh.Action()
        {
            @Override
            public void requestNetData()
            {
                // 加载更多时沿用当前搜索内容
                requestNetData_search(search_title);
            }
        });
        // Only pulling up at the end is enabled; there is no pull-down refresh.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    class Adapter extends CommonAdapter<MachineModel>
    {

        public Adapter(Context context, List<MachineModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, MachineModel bean) {
            // The cart part of the shared row layout is hidden on this screen.
            RelativeLayout layout_shopcart = holder.getView(R.id.layout_shopcart);
            layout_shopcart.setVisibility(View.GONE);
            LinearLayout layout_flag = holder.getView(R.id.layout_flag);
            // Cleared first because a reused row would still hold the previous machine's flags.
            layout_flag.removeAllViews();
            g.addFlag(activity,bean.getActivitiesType(),layout_flag);
            holder.setText(R.id.tv_title,bean.getMachineName());
            holder.setText(R.id.tv_product_count,""+bean.getItemCount());
            // Distance gets a suffix, e.g. 500 becomes "500m以内".
            holder.setText(R.id.tv_distance,bean.getDistance()+"m以内");
            holder.setText(R.id.tv_address,bean.getAddress());
        }
    }
}
