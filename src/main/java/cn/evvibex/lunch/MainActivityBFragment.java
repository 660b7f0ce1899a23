/*
 * Shows the user's orders as a paged pull-to-refresh list that can be filtered by status through a
 * popup menu. Every load goes through requestNetData_getOrders, which posts status, page and rows.
 * In OnComplete it keeps the non-"0" rows in listdata_temp, lets control_list_view and bChange
 * decide whether listdata is emptied, then appends the batch. Final advances pageNo and ends the
 * refresh. The static cur_order records the last order opened for detail, so onResume can drop it
 * once its status is "0".
 */
package cn.evvibex.lunch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.bean.CartModel;
import cn.evvibex.lunch.bean.OrderModelRes;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.order.OrderDetailActivity;
import cn.evvibex.lunch.utils.CommonEmptyView;

import com.app.BaseFragment;
import com.app.util.Utils;
import com.app.util.Utils_Hardware;
import com.app.view.ListViewInScroll;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityBFragment extends BaseFragment {
    @Override
    public Integer InitLayout() {
        return R.layout.fragment_main_b;
    }

    @Bind(R.id.t_message_bubble)
    TextView tMessageBubble;
    @Bind(R.id.layout_message)
    RelativeLayout layoutMessage;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.listview)
    PullToRefreshListView listview;
    @Bind(R.id.tv_text)
    TextView tvText;

    @Override
    public void InitView(View view) {
        // This fills the @Bind fields through the generated binder, so it must run before any of
        // those fields is used.
        ButterKnife.bind(this, view);
        tvTitle.setText("订单");
        emptyView.init(activity);
        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
    }

    @Override
    public void InitListener() {
        layoutMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, MessageListActivity.class));
            }
        });
        layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });
        // A pull-down goes back to the first page and marks a refresh, so control_list_view
        // empties the list before the new rows arrive. A pull-up keeps pageNo, which Final already
        // advanced after the last load, so the next page is appended.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = g.LIST_VIEW_PAGE_NO;
                ListViewFlag = g.LIST_VIEW_FRESH;
                requestNetData_getOrders();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ListViewFlag = g.LIST_VIEW_LOAD_MORE;
                requestNetData_getOrders();
            }
        });
    }


    @Override
    public void InitProcess() {
        // BOTH enables the two pull directions handled in InitListener.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter reads listdata directly, so every change to listdata needs
        // notifyDataSetChanged.
        adapter = new Adapter();
        listview.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // 当前打开的订单状态变为 "0" 时，从本地列表中移除
        if (cur_order != null) {
            // cur_order starts as an empty OrderModelRes rather than null, so this check runs on
            // every resume. Only the first matching row is removed, and the loop stops right
            // after, so the index shift caused by the removal does not matter.
            for (int i = 0; i < listdata.size(); i++) {
                OrderModelRes res = listdata.get(i);
                if (res.getOrderNo().equals(cur_order.getOrderNo())) {
                    if (cur_order.getStatus().equals("0")) {
                        listdata.remove(i);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

        // This forces a reload of the first page, replacing the list because bChange is set. The
        // flag is then cleared so the next resume does not reload again.
        if (g.bUpdateOrder) {
            bChange = true;
            pageNo = g.LIST_VIEW_PAGE_NO;
            pageSize = g.LIST_VIEW_PAGE_SIZE;
            requestNetData_getOrders();
            g.bUpdateOrder = false;
        }
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        g.updateMessage(tMessageBubble, ((MainActivity) getActivity()).messageCount);
    }

    /**
     * A new popup is built on every call. It is stored in this field so the menu entries'
     * listeners can dismiss it.
     */
    PopupWindow popupWindow;

    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_order_popup, null);
        final TextView tv_a = (TextView) contentView.findViewById(R.id.tv_a);
        final TextView tv_b = (TextView) contentView.findViewById(R.id.tv_b);
        final TextView tv_c = (TextView) contentView.findViewById(R.id.tv_c);
        final TextView tv_d = (TextView) contentView.findViewById(R.id.tv_d);
        final TextView tv_e = (TextView) contentView.findViewById(R.id.tv_e);
        // Entries a to d set the filter to "1" to "4", and entry e clears it. Each one sets
        // bChange so the reply replaces the list rather than extending it, even if ListViewFlag is
        // still load-more from the last pull-up. Each then resets paging, reloads, and shows the
        // chosen label in tvRight.
        tv_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivityBFragment.this.status = "1";
                bChange = true;
                reset();
                requestNetData_getOrders();
                tvRight.setText(tv_a.getText());
                popupWindow.dismiss();
            }
        });
        tv_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivityBFragment.this.status = "2";
                bChange = true;
                reset();
                requestNetData_getOrders();
                tvRight.setText(tv_b.getText());
                popupWindow.dismiss();
            }
        });
        tv_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivityBFragment.this.status = "3";
                bChange = true;
                reset();
                requestNetData_getOrders();
                tvRight.setText(tv_c.getText());
                popupWindow.dismiss();
            }
        });
        tv_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivityBFragment.this.status = "4";
                bChange = true;
                reset();
                requestNetData_getOrders();
                tvRight.setText(tv_d.getText());
                popupWindow.dismiss();
            }
        });
        tv_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty status is still sent as the "status" parameter.
                status = "";
                bChange = true;
                reset();
                requestNetData_getOrders();
                tvRight.setText(tv_e.getText());
                popupWindow.dismiss();
            }
        });

        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The width is the first element of getScreenSize divided by 2.5; for example, 1080 gives
        // 432.
        int screen_width = Utils_Hardware.getScreenSize(activity)[0];
        int width_popwindow = (int) (screen_width / 2.5);
        popupWindow.setWidth(width_popwindow);
        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to normal handling; the interceptor only logs.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Log.i(TAG, "onTouch : ");
                return false;
            }
        });
        // A background drawable is set, fully transparent, so the popup can be dismissed by
        // touching outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // This undoes the 0.9 dimming applied just before the popup is shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The cast assumes the anchor sits in a LinearLayout. Its right margin becomes the popup's
        // horizontal offset.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        int rightMargin = layoutParams.rightMargin;
        Rect rect = new Rect();
        int statusBarHeight = rect.top;
        int viewBottom = view.getHeight() + statusBarHeight;
        int[] location_screen = new int[2];
        //获取当前控件在屏幕上的位置
        view.getLocationOnScreen(location_screen);

        backgroundAlpha(0.9f);

        // The popup drops down below the anchor, shifted right by rightMargin.
        popupWindow.showAsDropDown(view, rightMargin, 0);


    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 1 is opaque, and lower values let what is
        // behind show through.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Only the paging values are reset; ListViewFlag and bChange are left for the caller.
     */
    void reset() {
        pageNo = g.LIST_VIEW_PAGE_NO;
        pageSize = g.LIST_VIEW_PAGE_SIZE;
    }

    /**
     * listdata backs the adapter. listdata_temp holds just the latest reply's rows and is cleared
     * at the start of each reply.
     */
    private List<OrderModelRes> listdata = new ArrayList<>();
    private List<OrderModelRes> listdata_temp = new ArrayList<>();
    Adapter adapter;
    /**
     * pageNo is the next page to request. g.PageNoPLus updates it after each reply.
     */
    int pageNo = g.LIST_VIEW_PAGE_NO;
    int pageSize = g.LIST_VIEW_PAGE_SIZE;
    /**
     * Chooses whether a reply empties the list first (refresh) or is appended (load more).
     */
    int ListViewFlag = g.LIST_VIEW_FRESH;
    /**
     * This is static, so it is shared by every instance of the fragment. It is set when a row is
     * clicked.
     */
    public static OrderModelRes cur_order = new OrderModelRes();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment stops referencing views once its view is
        // gone.
        ButterKnife.unbind(this);
    }

    /**
     * A one-shot flag set by a filter change or a forced update. OnComplete consumes it to empty
     * listdata before appending.
     */
    boolean bChange = false;
    CommonEmptyView emptyView = new CommonEmptyView();
    String status = "";

    /**
     * 获取 订单信息
     */
    void requestNetData_getOrders() {
        // The dialog is dismissed both in OnFinal and, through CloseDialog, in Final.
        Utils.showLoadingDialog(activity, "请稍等～", false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // fId is added only for a logged-in user.
                if (UserServer.isLogin()) {
                    params.put("fId", String.valueOf(UserServer.getUser().getUserId()));
                }
                params.put("status", status);
                params.put("page", pageNo + "");
                params.put("rows", pageSize + "");
                // The returned URL is posted with the params map by start_POST.
                return ApiConfig.WEB_HOST + "/webapp/order/order-info/getOrders";
            }

            @Override
            public void OnComplete(String msg) throws JSONException {
                // On a reply whose code is not 0, temp stays empty. Final then still runs, and on
                // a load-more the "no more data" toast appears.
                listdata_temp.clear();
                JSONObject obj = new JSONObject(msg);
                if (obj.getInt("code") == 0) {
                    JSONArray rows = obj.getJSONObject("data").getJSONArray("rows");
                    for (int i = 0; i < rows.length(); i++) {
                        String s = rows.getJSONObject(i).toString();
                        OrderModelRes m = g.parse(s, OrderModelRes.class);
                        // Rows with status "0" are skipped, matching the removal done in onResume.
                        if (!m.getStatus().equals("0")) {
                            listdata_temp.add(m);
                        }
                    }
                    // The order matters: first a possible clear for a refresh, then the bChange
                    // clear, then the append. With 5 rows shown and 3 returned, a refresh leaves 3
                    // rows and a load-more leaves 8.
                    control_list_view();
                    if (bChange) {
                        listdata.clear();
                        bChange = false;
                    }
                    listdata.addAll(listdata_temp);
                    adapter.notifyDataSetChanged();
                }
                // This runs for any code, so the empty view always reflects the current listdata.
                emptyView.OnComplete(listview, listdata);
                Final();
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }


    /**
     * Only the refresh flag empties listdata; load-more leaves it as is.
     */
    void control_list_view() {
        if (ListViewFlag == g.LIST_VIEW_FRESH) {
            if ((listdata.size() > 0) && (listdata_temp.size() > 0)) {
            }
            listdata.clear();
        }
        if (ListViewFlag == g.LIST_VIEW_LOAD_MORE) {   //上拉加载更多,
        }
    }

    /**
     * The refresh animation ends after every reply. pageNo is derived from the latest batch, and a
     * load-more that returned zero rows shows a toast.
     */
    void Final() {
        listview.onRefreshComplete();
        pageNo = g.PageNoPLus(pageNo, listdata_temp);
        if (ListViewFlag == g.LIST_VIEW_LOAD_MORE) {
            if (listdata_temp.size() == 0) {
                Utils.showToastShort(activity, "没有更多数据~");
            }
        }
        if (ListViewFlag == g.LIST_VIEW_FRESH) {

        }
        CloseDialog();
    }


    void CloseDialog() {
        Utils.dismissLoadingDialog();
    }

    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listdata.size();
        }

        @Override
        public Object getItem(int position) {
            return listdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when rows are removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row inflates its views once and stores them in a ViewHolder tag; a recycled
            // row reuses that tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = activity.getLayoutInflater().inflate(R.layout.layout_order_item, null);
                holder.layout_order_root = (LinearLayout) convertView.findViewById(R.id.layout_order_root);
                holder.tv_group_title = (TextView) convertView.findViewById(R.id.tv_group_title);
                holder.tv_group_time = (TextView) convertView.findViewById(R.id.tv_group_time);
                holder.tv_group_money = (TextView) convertView.findViewById(R.id.tv_group_money);
                holder.tv_group_num = (TextView) convertView.findViewById(R.id.tv_group_num);
                holder.tv_group_get = (TextView) convertView.findViewById(R.id.tv_group_get);
                holder.listview_product = (ListViewInScroll) convertView.findViewById(R.id.listview_product);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The click listener is set again on every bind, so a recycled row opens the order it
            // now shows.
            final OrderModelRes data = listdata.get(position);
            holder.layout_order_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is stored statically so onResume can check its status after the
                    // detail screen returns.
                    cur_order = data;
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("id", data.getOrderNo());
                    startActivity(intent);
                }
            });
            holder.tv_group_title.setText(g.getOrderStatus(data.getStatus()));
            holder.tv_group_time.setText(data.getAddTime());
            holder.tv_group_get.setText(data.getMachineName() + " >>");
            // The amount is prefixed with g.money_flag.
            holder.tv_group_money.setText(g.money_flag + data.getAmount());
            String num = data.getTotalNum() + "";
            SpannableString ss = new SpannableString("共" + num + "份");
            // The red span covers only the number. For "共12份" (length 4), the span is [1,3).
            ss.setSpan(new ForegroundColorSpan(Color.RED), 1, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_group_num.setText(ss);

            // A fresh product adapter is built per bind for the order's nested item list.
            AdapterProduct adapterProduct = new AdapterProduct(activity, data.getOrderItems(), R.layout.layout_order_product_item);
            holder.listview_product.setAdapter(adapterProduct);
            return convertView;
        }

        class ViewHolder {
            LinearLayout layout_order_root;
            TextView tv_group_title;
            TextView tv_group_time;
            TextView tv_group_money;
            TextView tv_group_num;
            TextView tv_group_get;
            ListViewInScroll listview_product;
        }
    }

    /**
     * Fills one product row of an order from a CartModel.
     */
    class AdapterProduct extends CommonAdapter<CartModel> {
        public AdapterProduct(Context context, List<CartModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(cn.evvibex.lunch.comm_adapter.ViewHolder holder, CartModel cartModel) {
            ImageView iv_item_logo = holder.getView(R.id.iv_item_logo);
            // R.mipmap.icon_product_default is passed to the image loader as the default icon.
            g.loadImage_glide(activity, iv_item_logo, cartModel.getItemImg(), R.mipmap.icon_product_default);
            holder.setText(R.id.tv_item_name, cartModel.getItemName());
            // The quantity is prefixed with g.count_flag.
            holder.setText(R.id.tv_item_count, g.count_flag + cartModel.getQuantity());
        }
    }
}
