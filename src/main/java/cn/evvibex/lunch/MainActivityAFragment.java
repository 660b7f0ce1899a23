/*
 * Drives a home screen that shows a rotating ad pager, a grid of eight promotion entries, a
 * vertical notice ticker and a paged list of nearby vending machines. InitProcess builds the
 * adapters, starts location through startLocGetData, and calls requestNetData_ALL, which requests
 * the home page and the notices. Location fixes, pull gestures, onResume and the filter bar all
 * set pageNo and ListViewFlag before calling requestNetData_getHomePage. That request reads these
 * fields, plus orderType and juli, when it builds its parameters. Its response handler clears or
 * keeps listdata according to ListViewFlag, advances pageNo, appends the new page and rebinds the
 * list. An EventBus registration made in InitView is released in onDestroy; a MainMessage only
 * sets bRefresh, which onResume consumes.
 */
package cn.evvibex.lunch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.evvibex.lunch.bean.Ad;
import cn.evvibex.lunch.bean.Article;
import cn.evvibex.lunch.bean.CartModel;
import cn.evvibex.lunch.bean.HomePageMachineModel;
import cn.evvibex.lunch.bean.HomePageModel;
import cn.evvibex.lunch.bean.MachineGroupOrder;
import cn.evvibex.lunch.bean.MainMessage;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.home.FloatWindowManager;
import cn.evvibex.lunch.home.FloatWindowUtils;
import cn.evvibex.lunch.home.SearchActivity;
import cn.evvibex.lunch.home.SearchAddressActivity;
import cn.evvibex.lunch.play.PlayInfo2Activity;
import cn.evvibex.lunch.play.PlayInfoActivity;
import cn.evvibex.lunch.view.VerticalScrollTextSwicher;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import com.app.BaseFragment;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;
import com.app.util.Utils_Hardware;
import com.app.view.ListViewInScroll;
import com.app.view.MyGridView;
import com.app.view.ViewPagerAutoScroll;
import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityAFragment extends BaseFragment {
    private ViewPagerAutoScroll ad_viewpager;
    private PageIndicator ad_indicator;
    private MyGridView gridview;
    private ListViewInScroll listview;
    private PullToRefreshScrollView scrollview;
    Adapter_ad adapter_ad;
    Adapter_ListView adapter_listview;
    Adapter_GridView adapter_gridview;
    List<Ad> listdata_ad = new ArrayList<>();
    /**
     * Rows currently bound to the machine list. A fresh load clears it and a load-more keeps it,
     * and each response appends its page; update() and sort() also work on it in place.
     */
    List<HomePageMachineModel> listdata = new ArrayList<>();
    List<HomePageMachineModel> listdata_raw = new ArrayList<>();
    /**
     * Built again from listdata on each sift() call; it holds only the rows that pass the local
     * activity and distance filters.
     */
    List<HomePageMachineModel> listdata_saixuan = new ArrayList<>();
    /**
     * The page most recently returned by getHomePage. Its size is passed when pageNo is advanced,
     * and an empty page during load-more triggers the "no more data" toast in Final().
     */
    List<HomePageMachineModel> listdata_temp = new ArrayList<>();

    /**
     * Page to request next. It is reset to g.LIST_VIEW_PAGE_NO before every fresh load and
     * replaced after each successful response in control_list_view.
     */
    int pageNo = g.LIST_VIEW_PAGE_NO;
    int pageSize = g.LIST_VIEW_PAGE_SIZE;
    /**
     * Decides whether the next getHomePage response replaces listdata (LIST_VIEW_FRESH) or is
     * appended to it (LIST_VIEW_LOAD_MORE). It must be set before the request, because the handler
     * reads it only when the response arrives.
     */
    int ListViewFlag = g.LIST_VIEW_FRESH;
    boolean bChange = false;
    private TextView t_message_bubble;
    private RelativeLayout layout_message;
    private RelativeLayout layout_search;
    private EditText et_input;
    private Button btn_search;
    /**
     * Last parsed home page response. onResume reads its suspend-ad list to show the floating ad
     * again after onPause has removed it.
     */
    private HomePageModel model;
    LinearLayout layout_empty_content;

    //路演
    FloatWindowManager floating_window = new FloatWindowManager();
    /**
     * Two independent floating views are kept. Both are anchored at the same point and open the
     * same ad page when tapped.
     */
    FloatWindowUtils float_window_utils = new FloatWindowUtils();

    /*
    广告浮层
     */
    public void showFloatView(final Ad ad) {
        // Both views anchor at the right edge, half way down. For example, with screen values 1080
        // and 1920 and a converted size of 135, the point is (945, 892), since integer division
        // gives 1785 / 2 = 892.
        Log.e(TAG, "ad: " + ad);
        int[] screen = Utils_Hardware.getScreenSize(activity);
        int size = Utils.dip2px(activity, 45);
        Point point = new Point();
        point.x = screen[0] - size;
        point.y = (screen[1] - size) / 2;
        // The window is created only when it is not already showing. This keeps repeated calls,
        // from onResume and from every home page response, from stacking windows.
        if (!floating_window.isWindowShowing()) {
            floating_window.createFloatWindow(activity, point, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", ad.getTitle());
                    intent.putExtra("url", ad.getUrl());
                    startActivity(intent);
                }
            });
        }
        // The second view also needs the fragment to be visible, so a response that arrives while
        // the fragment is hidden does not add it.
        if (!float_window_utils.isWindowShowing() && isVisible()) {
            ImageView iv_logo = float_window_utils.createFloatView(activity, point, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", ad.getTitle());
                    intent.putExtra("url", ad.getUrl());
                    startActivity(intent);
                }
            });
            // The icon URL is ApiConfig.HOST with the ad's relative uri appended, the same way as
            // in the ad pager.
            UIHelper.inflateImage(iv_logo, ApiConfig.HOST + ad.getUri(), true);
        }
    }

    View layout_main_a_choose_edit;
    View layout_main_a_choose;
    Spinner spinner_distance;
    CheckBox cb_choose_activity;
    CheckBox cb_choose_convert;
    /**
     * Comparator used by sort(); while it is null, sort() leaves listdata in its server order.
     */
    Comparator<HomePageMachineModel> cur_comparator;
    private RelativeLayout layout_address;
    private TextView tv_address;

    /**
     * Distance limit sent as the "juli" request parameter. The spinner sets it to "", "1000",
     * "20000" or "30000", and empty means the parameter is omitted.
     */
    String juli;
    /**
     * Sent as the "orderType" request parameter. sift1() sets it to "1" for activities, "2" for
     * conversions or "" for neither.
     */
    String orderType;

    private VerticalScrollTextSwicher scroll_text;
    private List<Article> listdata_article = new ArrayList<>();
    ImageView iv_choose_edit;
    TextView tv_choose_done;
    TextView tv_choose_distance;
    TextView tv_choose_activity;
    TextView tv_choose_convert;

    //收到消息，重新刷新
    private boolean bRefresh = false;

    /**
     * Runs on the main thread but only sets a flag. The refresh itself is started on the next
     * onResume, so it does not run while the fragment is in the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MainMessage msg){
        bRefresh = true;
    }

    /**
     * Sorts listdata in place with the chosen comparator. The adapter is not notified here.
     */
    void sort() {
        if (cur_comparator != null) {
            Collections.sort(listdata, cur_comparator);
            if (g.DEBUG) for (int i = 0; i < listdata.size(); i++) {
            }
        }
    }

    /**
     * Turns the checkbox state into the server-side filter. It copies each checked box's label
     * into its summary text and chooses orderType. If both boxes were somehow checked, the
     * conversion branch runs last, so orderType ends as "2". The paging reset makes the following
     * request replace the list instead of appending.
     */
    void sift1() {
        //删选1,参加活动
        if (cb_choose_activity.isChecked()) {
            tv_choose_activity.setText(cb_choose_activity.getText());
            orderType = "1";
        } else {
            tv_choose_activity.setText("");
        }
        //删选2,兑换商品
        if (cb_choose_convert.isChecked()) {
            tv_choose_convert.setText(cb_choose_convert.getText());
            orderType = "2";
        } else {
            tv_choose_convert.setText("");
        }

        if (!cb_choose_activity.isChecked() && !cb_choose_convert.isChecked()) {
            orderType = "";
        }

        pageNo = g.LIST_VIEW_PAGE_NO;
        ListViewFlag = g.LIST_VIEW_FRESH;
    }

    /**
     * Filters the loaded rows locally and does not contact the server. An activity check keeps
     * rows whose activitiesType is present and not "5"; a conversion check keeps only type "5";
     * both checks keep every row with a type. The distance choice then removes rows beyond 1000,
     * 20000 or 30000 for spinner entries 1 to 3, the same thresholds the spinner writes into juli.
     */
    void sift() {
        listdata_saixuan.clear();
        listdata_saixuan.addAll(listdata);

        //删选1,参加活动
        if (cb_choose_activity.isChecked()) {
            tv_choose_activity.setText(cb_choose_activity.getText());
            listdata_saixuan.clear();
            for (HomePageMachineModel m : listdata) {
                if (m.getActivitiesType() != null && !m.getActivitiesType().equals("5"))
                    listdata_saixuan.add(m);
            }
        } else {
            tv_choose_activity.setText("");
        }

        //删选2,兑换商品
        if (cb_choose_convert.isChecked()) {
            tv_choose_convert.setText(cb_choose_convert.getText());
            listdata_saixuan.clear();
            for (HomePageMachineModel m : listdata) {
                if (m.getActivitiesType() != null && m.getActivitiesType().equals("5"))
                    listdata_saixuan.add(m);
            }
        } else {
            tv_choose_convert.setText("");
        }

        //都选了.是显示所有的,按选择排序就可以了
        if (cb_choose_activity.isChecked() && cb_choose_convert.isChecked()) {
            listdata_saixuan.clear();
            for (HomePageMachineModel m : listdata) {
                if (m.getActivitiesType() != null) listdata_saixuan.add(m);
            }
        }

        //筛选3,选择距离
        String dis_str = (String) spinner_distance.getSelectedItem();
        boolean bDistance = true;
        String[] array = getResources().getStringArray(R.array.home_distance);
        // The iterator's remove is used so rows can be dropped while walking the list. For
        // example, under entry 1 a row at distance 1500 is removed and a row at 800 stays.
        for (Iterator<HomePageMachineModel> it = listdata_saixuan.iterator(); it.hasNext(); ) {
            HomePageMachineModel m = it.next();
            // bDistance becomes false only when the first entry is selected and the filtered list
            // has at least one row. With an empty filtered list the loop body never runs and
            // bDistance stays true.
            if (dis_str.equals(array[0])) {
                bDistance = false;//选择距离时,bDistance为 true
            } else if (dis_str.equals(array[1])) {
                if (m.getDistance() > 1000) it.remove();
            } else if (dis_str.equals(array[2])) {
                if (m.getDistance() > 20000) it.remove();
            } else if (dis_str.equals(array[3])) {
                if (m.getDistance() > 30000) it.remove();
            }
        }
        tv_choose_distance.setText(dis_str);
        // If any filter is in effect, the filtered copy is shown; otherwise the full listdata is
        // bound again. Either way a new adapter is created.
        if (cb_choose_activity.isChecked() || cb_choose_convert.isChecked() || bDistance) {
            adapter_listview = new Adapter_ListView(activity, listdata_saixuan, R.layout.layout_search_listview_item);
            listview.setAdapter(adapter_listview);
        } else {
            adapter_listview = new Adapter_ListView(activity, listdata, R.layout.layout_search_listview_item);
            listview.setAdapter(adapter_listview);
        }
    }

    /**
     * 先定位,再得到GPS数据,然后再请求数据.成功后更新地址.
     */
    void startLocGetData() {
        ApplicationCustom.getInstance().loc.OnCreate(activity);
        ApplicationCustom.getInstance().loc.SetHandler(new Handler() {
            // Counts every message the handler receives, fixes included, and is not reset when a
            // fix is accepted.
            int count = 0;

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                count++;
                // Message code 0 carries a BDLocation. A fix with no address string is dropped
                // without updating anything, but it has already been counted.
                if (msg.what == 0) {
                    BDLocation location = (BDLocation) msg.obj;
                    if (location == null || location.getAddrStr() == null) return;
                    g.location_bd = location;
                    g.address = location.getAddrStr();
                    g.povinceName = location.getProvince();
                    g.cityName = location.getCity();
                    g.districtName = location.getDistrict();
                    // Location is stopped only when the network is connected. Without a
                    // connection, later fixes keep arriving, and each accepted one reloads the
                    // list.
                    if (Utils.isNetworkConnected(activity)) {
                        ApplicationCustom.getInstance().loc.OnStop();
                    }
                    //定位切换城市
                    String last_address = UserServer.getUserAddress(activity);
                    String last_city = UserServer.getUserCity(activity);
                    // On first run there is no saved address, so the fix is stored silently.
                    // Afterwards a fix in a different city only asks the user, and the saved
                    // values stay unchanged unless the address screen changes them. If the saved
                    // address is present and the city matches, nothing is saved.
                    if (last_address.isEmpty()) {
                        UserServer.saveUserAddress(activity, location.getAddrStr());
                        UserServer.saveUserCity(activity, location.getCity());
                    } else if (!last_city.equals(g.cityName)) {
                        // The confirm button opens SearchAddressActivity; the cancel listener is
                        // empty, so cancelling keeps the new fix only in memory.
                        Utils_Dialog.ShowTips(activity, "您的位置发生变化，切换城市？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(activity, SearchAddressActivity.class);
                                startActivity(intent);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                    // This runs on every accepted fix, even when the city-change dialog is
                    // showing, and reloads the list from its first page.
                    pageNo = g.LIST_VIEW_PAGE_NO;
                    ListViewFlag = g.LIST_VIEW_FRESH;
                    requestNetData_getHomePage();
                    tv_address.setText(g.address);
                } else {
                    // After more than 10 messages in total without a usable fix, location is
                    // stopped and the home page is requested from its first page with whatever
                    // city and address the globals already hold.
                    if (count > 10) {
                        ApplicationCustom.getInstance().loc.OnStop();
                        pageNo = g.LIST_VIEW_PAGE_NO;
                        ListViewFlag = g.LIST_VIEW_FRESH;
                        requestNetData_getHomePage();
                        // Resetting the counter lets the fallback fire again after another eleven
                        // messages, if more arrive.
                        count = 0;
                    }
                }
            }
        }, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_address.setText(g.address);
        ad_viewpager.startAutoScroll();
        if (UserServer.isLogin()) {
            pageNo = g.LIST_VIEW_PAGE_NO;
            ListViewFlag = g.LIST_VIEW_FRESH;
            requestNetData_ALL();
        }
        // The pending EventBus flag is consumed here, so several messages received while paused
        // lead to a single refresh.
        if(bRefresh){
            scrollview.setRefreshing();
            bRefresh = false;
        }
        //打开App显示广告
        if(model!=null && model.getAppSuspendADDatas()!=null && model.getAppSuspendADDatas().size()>0){
            showFloatView(model.getAppSuspendADDatas().get(0));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideFloatView();
    }

    /**
     * 隐藏路演界面
     */
    public void hideFloatView() {
        // The first window is removed only if it is showing, while the second helper's onDestroy
        // is called every time.
        if (floating_window.isWindowShowing()) {
            floating_window.removeFloatWindow(activity);
        }
        float_window_utils.onDestroy();
    }

    private List<MachineGroupOrder> groupOrder;

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startAutoScroll in onResume.
        ad_viewpager.stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in InitView.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public Integer InitLayout() {
        return R.layout.fragment_main_a;
    }

    @Override
    public void InitView(View view) {
        // Registration happens here, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        layout_address = (RelativeLayout) view.findViewById(R.id.layout_address);
        layout_empty_content = (LinearLayout) view.findViewById(R.id.layout_empty_content);
        t_message_bubble = (TextView) view.findViewById(R.id.t_message_bubble);
        scrollview = (PullToRefreshScrollView) view.findViewById(R.id.scroll_view);
        // Both directions are enabled: pulling down maps to a fresh reload and pulling up to
        // load-more, in the refresh listener set in InitListener.
        scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        layout_message = (RelativeLayout) view.findViewById(R.id.layout_message);
        layout_search = (RelativeLayout) view.findViewById(R.id.layout_search);
        tv_address = (TextView) view.findViewById(R.id.tv_address);

        ad_viewpager = (ViewPagerAutoScroll) view.findViewById(R.id.ad_viewpager);
        scroll_text = (VerticalScrollTextSwicher) view.findViewById(R.id.scroll_text);
        scroll_text.setTextDuration(4000);
        scroll_text.start();
        gridview = (MyGridView) view.findViewById(R.id.gridview);
        listview = (ListViewInScroll) view.findViewById(R.id.listview);
        ad_indicator = (PageIndicator) view.findViewById(R.id.ad_pageindicator);

        layout_main_a_choose = view.findViewById(R.id.layout_main_a_choose);
        layout_main_a_choose_edit = view.findViewById(R.id.layout_main_a_choose_edit);

        tv_choose_distance = (TextView) view.findViewById(R.id.tv_choose_distance);
        tv_choose_activity = (TextView) view.findViewById(R.id.tv_choose_activity);
        tv_choose_convert = (TextView) view.findViewById(R.id.tv_choose_convert);

        iv_choose_edit = (ImageView) view.findViewById(R.id.iv_choose_edit);
        spinner_distance = (Spinner) view.findViewById(R.id.spinner_distance);
        cb_choose_activity = (CheckBox) view.findViewById(R.id.cb_choose_activity);
        cb_choose_convert = (CheckBox) view.findViewById(R.id.cb_choose_convert);
        tv_choose_done = (TextView) view.findViewById(R.id.tv_choose_done);

    }

    @Override
    public void InitListener() {
        //滚动通知
        scroll_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the notice whose title equals the text currently shown by the switcher.
                // This works because selectNotice stores trimmed titles both in the articles and
                // in the switcher. With duplicate titles, the first match is opened.
                for (int i = 0; i < listdata_article.size(); i++) {
                    Article art = listdata_article.get(i);
                    String txt = scroll_text.getText();
                    if (!art.getTitle().equals(txt)) continue;
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "正文");
                    // The placeholder is replaced with the article id; for id 42 the query becomes
                    // ZIXUN_ID=42.
                    intent.putExtra("url", ApiConfig.WEB_HOST_H5 + "zixun_xq.jsp?ZIXUN_ID={article_id}".replace("{article_id}", "" + art.getArticle_id()));
                    startActivity(intent);
                    break;
                }
            }
        });

        //展开筛选编辑栏
        iv_choose_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_main_a_choose_edit.setVisibility(View.VISIBLE);
                layout_main_a_choose.setVisibility(View.GONE);
            }
        });

        //两个选择框不能同时被选
        cb_choose_activity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_choose_convert.setChecked(false);
                }
            }
        });

        cb_choose_convert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_choose_activity.setChecked(false);
                }
            }
        });

        // Collapses the edit bar, shows the chosen distance, and recomputes orderType, which also
        // resets paging. It then reloads from the first page with the new orderType and juli.
        tv_choose_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_main_a_choose_edit.setVisibility(View.GONE);
                layout_main_a_choose.setVisibility(View.VISIBLE);
                //距离
                String distance = (String) spinner_distance.getSelectedItem();
                tv_choose_distance.setText(distance);
                sift1();
                requestNetData_getHomePage();
            }
        });

        spinner_distance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions map to meters. Any position past 3 leaves juli as it was.
                if (position == 0) juli = "";
                else if (position == 1) juli = "1000";
                else if (position == 2) juli = "20000";
                else if (position == 3) juli = "30000";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //消息中心
        layout_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserServer.isLogin()) {
                    startActivity(new Intent(activity, MessageListActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });

        //切换地址
        layout_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchAddressActivity.class);
                startActivity(intent);
            }
        });

        //搜索
        layout_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);
            }
        });


        // The row comes from the adapter currently bound, which may be the filtered copy, so the
        // position always matches the row on screen.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomePageMachineModel model = (HomePageMachineModel) parent.getItemAtPosition(position);
                Intent intent = new Intent(activity, ShopDetailActivity.class);
                intent.putExtra("machineId", "" + model.getMachineId());
                startActivity(intent);
            }
        });

        // Pull-down resets to the first page. Pull-up keeps pageNo as control_list_view left it
        // after the previous response, so the next page is requested.
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                pageNo = g.LIST_VIEW_PAGE_NO;
                ListViewFlag = g.LIST_VIEW_FRESH;
                requestNetData_ALL();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                ListViewFlag = g.LIST_VIEW_LOAD_MORE;
                requestNetData_ALL();
            }
        });
        // A login is required first. The title is the routing key: four entries open
        // PlayInfoActivity with types "1" to "4", and four open PlayInfo2Activity with the title
        // itself as the type. A title matching none of the branches does nothing, so titles must
        // match those set in InitProcess.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!UserServer.isLogin()) {
                    UIHelper.startLoginActivity(activity);
                    return;
                }
                Bean data = (Bean) parent.getItemAtPosition(position);
                String type;
                if (data.title.equals("特惠")) {
                    type = "1";
                    Intent intent = new Intent(activity, PlayInfoActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (data.title.equals("秒杀")) {
                    type = "2";
                    Intent intent = new Intent(activity, PlayInfoActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (data.title.equals("团购")) {
                    type = "3";
                    Intent intent = new Intent(activity, PlayInfoActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (data.title.equals("满减")) {
                    type = "4";
                    Intent intent = new Intent(activity, PlayInfoActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (data.title.equals("兑换")) {
                    type = "兑换";
                    Intent intent = new Intent(activity, PlayInfo2Activity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (data.title.equals("新品")) {
                    type = "新品";
                    Intent intent = new Intent(activity, PlayInfo2Activity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (data.title.equals("推荐")) {
                    type = "推荐";
                    Intent intent = new Intent(activity, PlayInfo2Activity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (data.title.equals("套餐")) {
                    type = "套餐";
                    Intent intent = new Intent(activity, PlayInfo2Activity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void InitProcess() {
        List<Bean> data = new ArrayList<>();
        Bean bean;
        bean = new Bean();
        bean.id_logo = R.drawable.selector_home_miao;
        bean.title = "秒杀";
        data.add(bean);
        bean = new Bean();
        bean.id_logo = R.drawable.selector_home_tui;
        bean.title = "推荐";
        data.add(bean);
        bean = new Bean();
        bean.id_logo = R.drawable.selector_home_te;
        bean.title = "特惠";
        data.add(bean);
        bean = new Bean();
        bean.id_logo = R.drawable.selector_home_tuan;
        bean.title = "团购";
        data.add(bean);
        bean = new Bean();
        bean.id_logo = R.drawable.selector_home_jian;
        bean.title = "满减";
        data.add(bean);
        bean = new Bean();
        bean.id_logo = R.drawable.selector_home_dui;
        bean.title = "兑换";
        data.add(bean);
        bean = new Bean();
        bean.id_logo = R.drawable.selector_home_tao;
        bean.title = "套餐";
        data.add(bean);
        bean = new Bean();
        bean.id_logo = R.drawable.selector_home_xin;
        bean.title = "新品";
        data.add(bean);

        adapter_ad = new Adapter_ad();
        adapter_gridview = new Adapter_GridView(activity, data, R.layout.layout_search_gridview_item);
        adapter_listview = new Adapter_ListView(activity, listdata, R.layout.layout_search_listview_item);
        gridview.setAdapter(adapter_gridview);
        listview.setAdapter(adapter_listview);
        ad_viewpager.setAdapter(adapter_ad);
        ad_indicator.setViewPager(ad_viewpager);
        ad_viewpager.setInterval(3000);

        // Location is started before the saved city and address are read. The first request below
        // therefore uses the stored values, and a later fix overwrites them and reloads.
        startLocGetData();
        // In debug mode the stored values are not loaded, and getHomePage sends a fixed city and
        // district instead.
        if (!g.DEBUG) {
            g.cityName = UserServer.getUserCity(activity);
            g.address = UserServer.getUserAddress(activity);
        }
        requestNetData_ALL();
    }

    /**
     * Skips the home page only when both city and address are empty, which is the case before any
     * fix or saved address exists; the location handler requests it later. With only one of them
     * empty, the request still goes out. Notices are requested every time.
     */
    void requestNetData_ALL() {
        // 如果定位还没完成，第一次登陆时候这里就不动了。
        if (g.cityName.isEmpty() && g.address.isEmpty()) {

        } else {
            requestNetData_getHomePage();
        }
        requestNetData_selectNotice();
    }

    /**
     * Runs only for a logged-in user. It posts the user's fId, and on code 0 it parses the machine
     * group orders and merges their quantities into the list through update().
     */
    public void requestNetData_cart() {
        if (!UserServer.isLogin()) return;
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("fId", UserServer.getLoginResult().getfUid());
                return ApiConfig.WEB_HOST + "/webapp/order/order-info/getCartItem";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("code") == 0) {
                    String machineGroupOrder = obj.getJSONObject("data").getString("machineGroupOrder");
                    groupOrder = g.parse2List(machineGroupOrder, MachineGroupOrder.class);
                    update();
                }
            }

        }.start_POST();
    }

    /**
     * Gives every row the total cart quantity of the group whose machineId equals its own. Rows
     * with no matching group are set to 0. For example, carts with quantities 2 and 3 give 5. The
     * count restarts for each matching group, so when two groups share a machineId the last one
     * wins. The method returns early until both lists exist.
     */
    void update() {
        if (listdata == null || groupOrder == null) return;
        for (int i = 0; i < listdata.size(); i++) {
            HomePageMachineModel model = listdata.get(i);
            model.setQuantity(0);
            for (int j = 0; j < groupOrder.size(); j++) {
                MachineGroupOrder o = groupOrder.get(j);
                if (model.getMachineId().equals(o.getMachineId())) {
                    //在此
                    int count = 0;
                    for (int k = 0; k < o.getCarts().size(); k++) {
                        CartModel cartmodel = o.getCarts().get(k);
                        count += cartmodel.getQuantity();
                        model.setQuantity(count);
                    }
                }
            }
        }
        adapter_listview.notifyDataSetChanged();
    }

    /**
     * Posts the city, address, page and page size, and adds orderType, juli and userId only when
     * they have values. On code 0 it replaces the ads, merges the machine page into listdata,
     * updates the message badge and shows the suspend ad. Final() runs after any parsed response,
     * whatever its code.
     */
    void requestNetData_getHomePage() {
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                if (g.DEBUG) {
                    map.put("cityName", "南京市");
                    map.put("address", "雨花台区");
                } else {
                    map.put("cityName", g.cityName);
                    map.put("address", g.address);
                }
                map.put("page", "" + pageNo);
                map.put("rows", "" + pageSize);
                if (!Utils.isNullOrEmpty(orderType)) map.put("orderType", orderType);
                if (!Utils.isNullOrEmpty(juli)) map.put("juli", juli);
                if (UserServer.isLogin()) map.put("userId", String.valueOf(UserServer.getUser().getUserId()));
                return ApiConfig.WEB_HOST + "/webapp/common/common-info/getHomePage";
            }

            @Override
            public void OnComplete(String s) throws JSONException {
                JSONObject obj = new JSONObject(s);
                if (obj.getInt("code") == 0) {
                    JSONObject data = obj.getJSONObject("data");
                    model = g.parse(data.toString(), HomePageModel.class);
                    //轮播广告
                    listdata_ad.clear();
                    listdata_ad.addAll(model.getAdDatas());
                    adapter_ad.notifyDataSetChanged();
                    //售货机列表
                    listdata_temp = model.getMachineDatas();
                    control_list_view();
                    listdata.addAll(listdata_temp);
                    // A new adapter is bound after every response instead of notifying the old
                    // one. This also undoes any filtered binding made by sift().
                    adapter_listview = new Adapter_ListView(activity, listdata, R.layout.layout_search_listview_item);
                    listview.setAdapter(adapter_listview);
                    //消息数量
                    ((MainActivity) getActivity()).messageCount = model.getMessageCount();
                    g.updateMessage(t_message_bubble, ((MainActivity) getActivity()).messageCount);
                    if(model.getAppSuspendADDatas()!=null && model.getAppSuspendADDatas().size()>0){
                        showFloatView(model.getAppSuspendADDatas().get(0));
                    }
                }
                Final();
            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);

                //加载出错
                final View layout_gif = layout_empty_content.findViewById(R.id.layout_gif);
                final Button btn_empty = (Button) layout_empty_content.findViewById(R.id.btn_empty);
                final TextView tv_empty = (TextView) layout_empty_content.findViewById(R.id.tv_empty);
                if (StatusCode.isEmpty()) {
                    tv_empty.setText("网络连接异常~");
                } else {
                    tv_empty.setText("服务器错误~");
                }

                layout_gif.setVisibility(View.INVISIBLE);
                btn_empty.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.VISIBLE);

                // Retry restarts location rather than requesting directly. The home page is
                // requested again once a fix arrives or the handler's fallback fires.
                btn_empty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_gif.setVisibility(View.VISIBLE);
                        btn_empty.setVisibility(View.INVISIBLE);
                        tv_empty.setVisibility(View.INVISIBLE);
                        startLocGetData();
                    }
                });

                // Final() is not reached on this path, so the refresh indicator has to be ended
                // here.
                scrollview.onRefreshComplete();
            }
        }.start_POST();
    }

    /**
     * 获取滚动通知
     */
    void requestNetData_selectNotice() {
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("page", "1");
                map.put("rows", "100");
                return ApiConfig.WEB_HOST + "/webapp/common/common-info/selectNotice";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("code") == 0) {
                    String rows = obj.getJSONObject("data").getString("rows");
                    listdata_article = g.parse2List(rows, Article.class);
                    List<String> titles = new ArrayList<>();
                    for (int i = 0; i < listdata_article.size(); i++) {
                        Article article = listdata_article.get(i);
                        String txt = article.getTitle().trim();//这里的空格被去掉
                        article.setTitle(txt);
                        titles.add(txt);

                    }
                    scroll_text.setTexts(titles);
                    scroll_text.start();
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
            }

        }.start_POST();
    }

    /**
     * On a fresh load it clears listdata before the new page is appended; on load-more it keeps
     * the existing rows. In both cases pageNo is replaced by g.PageNoPLus(pageNo, listdata_temp).
     */
    void control_list_view() {
        if (ListViewFlag == g.LIST_VIEW_FRESH) {
            if (listdata.size() > 0 && listdata_temp.size() > 0) {
            }
            listdata.clear();
        }
        if (ListViewFlag == g.LIST_VIEW_LOAD_MORE) {

        }
        pageNo = g.PageNoPLus(pageNo, listdata_temp);
    }

    /**
     * Hides the empty or error placeholder and ends the pull indicator after a parsed response. It
     * shows the "no more data" toast only when a load-more returned an empty page.
     */
    void Final() {
        layout_empty_content.setVisibility(View.GONE);
        scrollview.onRefreshComplete();
        if (ListViewFlag == g.LIST_VIEW_LOAD_MORE && listdata_temp.size() == 0) {
            Utils.showToastShort(activity, "没有更多数据~");
        }
        if (ListViewFlag == g.LIST_VIEW_FRESH) {

        }
    }

    /**
     * Builds one page per ad in listdata_ad. getCount reads the live list, so the
     * notifyDataSetChanged after the list is replaced changes the number of pages.
     */
    class Adapter_ad extends PagerAdapter {
        @Override
        public int getCount() {
            return listdata_ad.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without a parent and added to the container explicitly below;
            // destroyItem removes the same object.
            View view = activity.getLayoutInflater().inflate(R.layout.layout_search_ad_item, null);
            ImageView iv_item = (ImageView) view.findViewById(R.id.iv_item);
            final Ad ad = listdata_ad.get(position);
            iv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", ad.getTitle());
                    intent.putExtra("url", ad.getUrl());
                    startActivity(intent);
                }
            });

            // The image URL is ApiConfig.HOST with the ad's relative uri appended.
            String uri = ApiConfig.HOST + ad.getUri();

            // The same placeholder image is used while loading, for an empty uri and on failure.
            // Images are cached in memory and on disk, and the listeners do nothing.
            ImageLoader.getInstance().displayImage(uri, iv_item, new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.mipmap.product_detail_default)         // 设置图片在下载期间显示的图片
                            .showImageForEmptyUri(R.mipmap.product_detail_default)       //  设置图片Uri为空或是错误的时候显示的图片
                            .showImageOnFail(R.mipmap.product_detail_default)            // 设置图片加载或解码过程中发生错误显示的图片
                            .cacheInMemory(true)                  // 设置下载的图片是否缓存在内存中
                            .cacheOnDisc(true)                    // 设置下载的图片是否缓存在SD卡中
                            .build(),                                     // 创建配置过得DisplayImageOption对象
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {

                        }
                    });

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough to
            // match a view to its key.
            return view == object;
        }
    }

    /**
     * Binds one machine row: cart badge, activity flags, name, item count, formatted distance and
     * address.
     */
    class Adapter_ListView extends CommonAdapter<HomePageMachineModel> {

        public Adapter_ListView(Context context, List<HomePageMachineModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, HomePageMachineModel bean) {
            TextView tv_right_corner = holder.getView(R.id.tv_right_corner);
            // The badge is hidden first because rows are reused, so a row without a count must not
            // keep a previous one. It is shown only for a non-blank count, which is parsed and
            // printed again, so "03" displays as "3". A non-numeric value makes Integer.valueOf
            // throw.
            tv_right_corner.setVisibility(View.GONE);
            if (bean.getUserCartItemCount() != null && bean.getUserCartItemCount().trim().length() > 0) {
                int count = Integer.valueOf(bean.getUserCartItemCount());
                tv_right_corner.setVisibility(View.VISIBLE);
                tv_right_corner.setText("" + count);
            }
            LinearLayout layout_flag = holder.getView(R.id.layout_flag);
            // Earlier flags are cleared before adding, since a reused row would otherwise add them
            // to the old ones.
            layout_flag.removeAllViews();
            g.addFlag(activity, bean.getActivitiesType(), layout_flag);

            holder.setText(R.id.tv_title, bean.getMachineName());
            holder.setText(R.id.tv_product_count, bean.getItemCount());
            holder.setText(R.id.tv_distance, g.formatDistance(bean.getDistance()));
            holder.setText(R.id.tv_address, bean.getAddress());
        }
    }

    /**
     * Each grid cell is a radio button whose top drawable comes from the entry's selector resource
     * and whose text is the entry's title.
     */
    class Adapter_GridView extends CommonAdapter<Bean> {

        public Adapter_GridView(Context context, List<Bean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, Bean bean) {
            RadioButton rb_item = holder.getView(R.id.rb_item);
            Drawable drawable = getResources().getDrawable(bean.id_logo);
            rb_item.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            rb_item.setText(bean.title);
        }
    }

    /**
     * One grid entry. The title is also the value the grid click handler matches to pick a screen
     * and type.
     */
    class Bean {
        int id_logo;
        String title;
    }
}
