/*
 * Lets the user set the current location, either from a device fix or by picking province, city
 * and county in a dialog. Both paths write the result into the static fields of g and post a "home
 * refresh" MainMessage on EventBus; only the device fix also saves address and city through
 * UserServer and closes the screen. The picker's province list is static, read in the background
 * by InitAreaTask from the address.txt asset and filled once on the main thread, so later openings
 * reuse it.
 */
package cn.evvibex.lunch.home;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evvibex.lunch.ApplicationCustom;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.Bean;
import cn.evvibex.lunch.bean.City;
import cn.evvibex.lunch.bean.County;
import cn.evvibex.lunch.bean.MainMessage;
import cn.evvibex.lunch.bean.Province;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.g;
import cn.evvibex.lunch.view.CityPickerDialog;

import com.app.BaseActivity;
import com.app.baidu_map.MyLocation;
import com.app.util.Utils;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 搜索地址页面
 */
public class SearchAddressActivity extends BaseActivity
{
    LinearLayout layout_address;
    PullToRefreshListView listview;
    Adapter adapter;
    EditText et_title_search;
    LinearLayout layout_left;     // 返回
    LinearLayout layout_right;
    List<Bean> listdata=new ArrayList<>();
    String search_title="";

    TextView tv_current_city;   //当前地址

    /**
     * Static, so it outlives this activity; empty means not loaded yet.
     */
    private static ArrayList<Province> provinces = new ArrayList<>();

    @Override
    public Object InitLayout()
    {
        return R.layout.activity_search_address;
    }

    @Override
    public void InitView()
    {
        UIHelper.initTitleBar(activity, "", "定位位置", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        layout_address = (LinearLayout) findViewById(R.id.layout_address);
        tv_current_city = (TextView) findViewById(R.id.tv_current_city);
    }

    @Override
    public void InitListener()
    {
        //定位
        layout_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location helper lives on the application object; it is set up with this
                // activity and reports through the handler below.
                final MyLocation loc = ((ApplicationCustom) getApplication()).loc;
                loc.OnCreate(activity);
                loc.SetHandler(new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // A what of 0 carries a BDLocation in obj; any other value is logged as a
                        // failure.
                        if(msg.what==0)                         //定位到了位置
                        {
                            BDLocation bdlocation = (BDLocation) msg.obj;
                            // Stored even when null, before the null check below.
                            g.location_bd=bdlocation;
                            // A fix without an address string changes nothing more here; OnStop
                            // and finish run only on the full path.
                            if(bdlocation!=null&&bdlocation.getAddrStr()!=null)
                            {
                                g.address=bdlocation.getAddrStr();   //地址
                                g.povinceName= bdlocation.getProvince();
                                g.cityName=bdlocation.getCity();
                                g.districtName=bdlocation.getDistrict();
                                UserServer.saveUserAddress(activity,bdlocation.getAddrStr());
                                UserServer.saveUserCity(activity,bdlocation.getCity());
                                // Posted after the fields of g are set.
                                EventBus.getDefault().post(new MainMessage("home refresh"));
                                loc.OnStop();
                                finish();
                            }
                        }else                                   //定位失败
                        {
                            Log.e(TAG,"定位失败："+msg.obj);
                        }
                    }
                },true);
            }
        });

        //当前城市
        tv_current_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the list loaded the picker opens; otherwise loading starts and the user
                // must tap again, since the task does not open the dialog.
                if(provinces.size()>0) {
                    showAddressDialog();
                }else {
                    new InitAreaTask(activity).execute(0);
                }
            }
        });
    }

    @Override
    public void InitProcess()
    {
        //初始化地址
        String current_address = "";
        if(!g.povinceName.isEmpty())
        {
            // Names are tab-separated; when province equals city, e.g. province A, city A,
            // district B, the text is "A\tB".
            current_address = g.povinceName+"\t"+g.cityName+"\t"+g.districtName;
            if(g.povinceName.equals(g.cityName))//当地址中的省市相同时
            {
                current_address = g.povinceName+"\t"+g.districtName;
            }
        }
        // An empty province name leaves the label empty.
        tv_current_city.setText(current_address);
        // The list outlives the screen; it is read once, not appended to on every opening.
        if (provinces.isEmpty()) {
            new InitAreaTask(activity).execute(0);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    /**
     * Opens the picker on the loaded list; a pick updates g, the label and posts the home refresh,
     * but the screen stays open.
     */
    private void showAddressDialog() {
        CityPickerDialog dialog = new CityPickerDialog(activity, provinces, null, null, null, new CityPickerDialog.onCityPickedListener() {
            @Override
            public void onPicked(Province selectProvince, City selectCity, County selectCounty) {
                // Missing selections become empty strings; the district is also checked for a null
                // area name.
                g.povinceName= (selectProvince != null ? selectProvince.getAreaName() : "");
                g.cityName = (selectCity != null ? selectCity.getAreaName() : "");
                g.districtName = (selectCounty != null ? selectCounty.getAreaName() : "");
                if (g.districtName == null) {
                    g.districtName = "";
                }
                // The address is the three names joined without separators, while the label uses
                // tabs.
                g.address = g.povinceName + g.cityName + g.districtName;
                tv_current_city.setText(g.povinceName+"\t"+g.cityName+"\t"+g.districtName);
                EventBus.getDefault().post(new MainMessage("home refresh"));
            }
        });
        dialog.show();
    }

    ////////////////////////////////读取城市////////////////////////////////////////////////////////
    private class InitAreaTask extends AsyncTask<Integer, Integer, Boolean>
    {
        Context mContext;
        /**
         * Per-task results, filled in the background and copied into provinces on the main thread.
         */
        ArrayList<Province> parsed = new ArrayList<>();

        public InitAreaTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            // The loading dialog spans the read and is dismissed first thing in onPostExecute.
            Utils.showLoadingDialog(activity,"加载中",false);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Utils.dismissLoadingDialog();
            // Only the first task to finish fills the shared list, on the main thread, so a task
            // started while another ran adds no second copy.
            if (provinces.isEmpty()) {
                provinces.addAll(parsed);
            }
            // Still empty means the asset could not be read or no entry parsed.
            if (provinces.size() <= 0) {
                Toast.makeText(mContext, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            InputStream in = null;
            try {
                in = mContext.getResources().getAssets().open("address.txt");
                // 获取文件的字节数
                int lenght = in.available();
                // 创建byte数组
                byte[] buffer = new byte[lenght];
                // 将文件中的数据读到byte数组中
                in.read(buffer);
                String address = EncodingUtils.getString(buffer, "UTF-8");
                // The asset must be one JSON array; each element is parsed on its own, and a bad
                // element is skipped while the rest load.
                JSONArray jsonList = new JSONArray(address);
                Gson gson = new Gson();
                for (int i = 0; i < jsonList.length(); i++) {
                    try {
                        Province jsonBean = gson.fromJson(jsonList.getString(i),
                                Province.class);
                        parsed.add(jsonBean);
                    } catch (Exception e) {

                    }

                }
                return true;
            } catch (Exception e) {
                // Any read or array failure returns false with parsed left empty.
                return false;
            } finally {
                try {
                    // Closed in finally on every path; a failing close is ignored.
                    if (in != null)
                        in.close();
                } catch (IOException e) {
                }
            }
        }
    }


    class Adapter extends CommonAdapter<Bean>
    {

        public Adapter(Context context, List<Bean> datas, int layoutId)
        {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, Bean bean)
        {

        }
    }
}
