/*
 * Shows one machine's products with a cart bar: categories on the left, the items of the chosen
 * category on the right, and a drop-down of cart lines at the bottom. InitProcess reads machineId
 * from the intent and attaches three adapters to their lists. For a logged-in user it then loads
 * the categories, then the items, plus the machine detail, which seeds the cart from the local
 * database. Category taps and the three sort buttons change cur_categoryId or orderType and
 * re-request items. Item +/- buttons send quantity changes through adapter_bar, whose updateUI
 * callback refreshes the bar totals and re-fetches the categories.
 */
package cn.evvibex.lunch;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.adapter.AdapterCartBar;
import cn.evvibex.lunch.bean.CartModel;
import cn.evvibex.lunch.bean.MachineCategroyModel;
import cn.evvibex.lunch.bean.MachineGroupOrderRule;
import cn.evvibex.lunch.bean.MachineItemsModel;
import cn.evvibex.lunch.bean.MachineModel;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.db.ShopCart;
import cn.evvibex.lunch.home.SearchProductActivity;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class ShopDetailActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_bar_count)
    TextView tvBarCount;
    @Bind(R.id.tv_bar_money)
    TextView tvBarMoney;
    @Bind(R.id.t_bar_buy)
    TextView tBarBuy;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.rb_title_a)
    RadioButton rbTitleA;
    @Bind(R.id.rb_title_b)
    RadioButton rbTitleB;
    @Bind(R.id.rb_title_c)
    RadioButton rbTitleC;
    @Bind(R.id.rg_title)
    RadioGroup rgTitle;
    @Bind(R.id.listview_left)
    ListView listviewLeft;
    @Bind(R.id.listview_right)
    ListView listviewRight;
    @Bind(R.id.listview_bar)
    ListView listviewBar;
    /**
     * Though named rbToCart this is a TextView; its background switches between the enabled and
     * disabled cart icons in updateUI.
     */
    @Bind(R.id.b_to_cart)
    TextView rbToCart;
    @Bind(R.id.layout_buy_bar)
    LinearLayout layoutBuyBar;
    @Bind(R.id.layout_search)
    RelativeLayout layout_search;

    /**
     * Cart lines shown in listviewBar. Both updateUI and requestLocalData_shopcart refill it, and
     * Adapter_right's +/- handlers search it by item id.
     */
    List<CartModel> listdata_bar = new ArrayList<>();
    AdapterCartBar adapter_bar;

    /**
     * Categories for listviewLeft, with an id-0 entry prepended whenever the server returns any.
     */
    List<MachineCategroyModel> listdata_left = new ArrayList<>();
    Adapter_left adapter_left;

    /**
     * Items of the current category and sort order, replaced by each getItems response.
     */
    List<MachineItemsModel> listdata_right = new ArrayList<>();
    List<MachineItemsModel> listdata_right_raw = new ArrayList<>();
    Adapter_right adapter_right;

    private String machineId;
    /**
     * Index of the highlighted category row; 0 is the prepended id-0 entry, matching the initial
     * cur_categoryId.
     */
    int cur_pos_left = 0;

    private MachineModel model;

    /**
     * The initial name and id equal those of the prepended entry, so the first item request asks
     * for category 0.
     */
    private String cur_categoryname = "全部";
    private String cur_categoryId = "0";
    /**
     * Sort key sent with getItems: "1", "2" or "3" for the three title radio buttons.
     */
    private String orderType = "1";

    @Override
    protected void onResume() {
        super.onResume();

        // adapter_bar is created in InitProcess and must exist here. The items and the machine's
        // cart are fetched again each time the screen resumes.
        if (UserServer.isLogin()) {
            requestNetData_getItems();
            adapter_bar.requestNetData_cart(machineId);
        } else {
            // Without a login the screen opens LoginActivity and closes itself.
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Object InitLayout() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void InitView() {
        // Fills the @Bind fields from the layout; the listeners and adapters set up afterwards
        // dereference them.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {
        // The search screen receives machineId along with the search.
        layout_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchProductActivity.class);
                intent.putExtra("machineId", machineId);
                startActivity(intent);
            }
        });

        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the three known ids change orderType; any other id keeps the old value but
                // still triggers a reload.
                switch (checkedId) {
                    case R.id.rb_title_a:
                        orderType = "1";
                        break;
                    case R.id.rb_title_b:
                        orderType = "2";
                        break;
                    case R.id.rb_title_c:
                        orderType = "3";
                        break;
                }

                requestNetData_getItems();
            }
        });
        rbToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drop-down only toggles when the cart adapter has rows, so an empty cart
                // never opens it.
                if (!adapter_bar.isEmpty()) {
                    if (listviewBar.getVisibility() == View.VISIBLE) {
                        listviewBar.setVisibility(View.GONE);
                    } else {
                        listviewBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        tBarBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter_bar.requestNetData_saveOrder();
                // The button stays disabled for 1000 ms after each tap, so further taps within
                // that second send no extra saveOrder requests.
                tBarBuy.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tBarBuy.setEnabled(true);
                    }
                }, 1000);
            }
        });
        listviewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row already selected does nothing. Tapping row 2, for example, sets
                // cur_pos_left to 2, repaints the highlight and requests items for that row's
                // category id.
                if (cur_pos_left != position) {
                    cur_pos_left = position;
                    adapter_left.notifyDataSetChanged();
                    cur_categoryname = listdata_left.get(cur_pos_left).getCategoryName();
                    cur_categoryId = listdata_left.get(cur_pos_left).getCategoryId().toString();
                    requestNetData_getItems();
                }
            }
        });
    }

    @Override
    public void InitProcess() {
        // machineId must be read before adapter_bar is built, because it is passed to that
        // constructor.
        machineId = getIntent().getStringExtra("machineId");

        adapter_left = new Adapter_left(activity, listdata_left, R.layout.layout_shop_detail_left_item);
        adapter_right = new Adapter_right(activity, listdata_right, R.layout.layout_shop_detail_right_item);
        adapter_bar = new AdapterCartBar(this, listdata_bar, R.layout.layout_cart_bar_item, machineId);
        adapter_bar.setListener(new AdapterCartBar.Listener() {
            @Override
            public void updateUI(List<CartModel> carts) {
                // The list the drop-down shows is refilled with the cart. The +/- handlers in
                // Adapter_right look items up in this list.
                listdata_bar.clear();
                listdata_bar.addAll(carts);
                adapter_bar.notifyDataSetChanged();

                // Totals show only when the cart has lines and their counted quantity is above
                // zero. Otherwise the bar text is cleared, buying is disabled and the drop-down
                // hidden.
                if (listdata_bar.size() > 0 && g.caculteCount(carts) > 0) {
                    tvBarCount.setText("共" + g.caculteCount(carts) + "份");
                    tvBarMoney.setText(g.money_flag + g.caculteMoney(carts));
                    rbToCart.setBackgroundResource(R.mipmap.shopcart);
                    tBarBuy.setEnabled(true);
                } else {
                    tvBarCount.setText("");
                    tvBarMoney.setText("");
                    rbToCart.setBackgroundResource(R.mipmap.shopcart_disable);
                    tBarBuy.setEnabled(false);

                    listviewBar.setVisibility(View.GONE);
                }
                // Categories are fetched again without a loading dialog or an item reload,
                // refreshing the per-category counts shown as badges in the left list.
                requestNetData_getCategorys_ONLY();
            }
        });

        listviewLeft.setAdapter(adapter_left);
        listviewRight.setAdapter(adapter_right);
        listviewBar.setAdapter(adapter_bar);
        // Loading starts only for a logged-in user; onResume sends everyone else to login.
        if (UserServer.isLogin()) {
            requestNetData_getCategorys();
            requestNetData_detail();
        }
    }

    /**
     * On code 0, the same data object is parsed both as MachineModel and as adapter_bar's order
     * rule, and the title is set. The local cart is read only afterwards, because that needs
     * model.
     */
    void requestNetData_detail() {
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                String url = ApiConfig.WEB_HOST + "/webapp/franchisee/franchisee-info/getMachineDetail/{machineId}".replace("{machineId}", machineId);
                return url;
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                JSONObject data = obj.getJSONObject("data");
                if (obj.getInt("code") == 0) {
                    model = g.parse(data.toString(), MachineModel.class);
                    adapter_bar.rule = g.parse(data.toString(), MachineGroupOrderRule.class);
                    tvTitle.setText(model.getMachineName());

                    //先获取本地的
                    requestLocalData_shopcart();
                }
            }
        }.start_GET();
    }

    //获取本地物品
    void requestLocalData_shopcart() {
        // Rebuilds listdata_bar from each stored ShopCart row whose machine id string equals
        // model's; model must already be set. A null result from findAll leaves the list as it
        // was. A DbException is only printed.
        try {
            List<ShopCart> listdata = g.db.findAll(ShopCart.class);
            if (listdata != null) {
                listdata_bar.clear();
                for (ShopCart shopcart : listdata) {
                    if (shopcart.getMachineId().equals(model.getMachineId())) {
                        CartModel cart = new CartModel();
                        cart.setMachineId(Integer.valueOf(shopcart.getMachineId()));
                        cart.setItemId(Integer.valueOf(shopcart.getItemId()));
                        cart.setItemName(shopcart.getItemName());
                        cart.setPrice(shopcart.getAppPrice());
                        cart.setQuantity(shopcart.getCount());
                        listdata_bar.add(cart);
                    }
                }
                adapter_bar.notifyDataSetChanged();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //获取商品种类
    void requestNetData_getCategorys() {
        // This dialog is dismissed in OnError, or on success by getItems' OnFinal after the
        // chained item request.
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_wait), false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("userId", UserServer.getUser().getUserId());
                map.put("machineId", machineId);
                String url = ApiConfig.WEB_HOST + "/webapp/franchisee/franchisee-info/getMachineCategroy";

                return url;
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                // listdata_left is emptied before parsing, so the isEmpty test below always holds.
                // The id-0 entry is therefore added whenever at least one category arrives. With a
                // non-zero code the list stays empty and the adapter is not notified.
                listdata_left.clear();

                JSONObject obj = new JSONObject(message);
                if (obj.getInt("code") == 0) {
                    JSONArray data = obj.getJSONArray("data");
                    List<MachineCategroyModel> listdata_t = g.parse2List(data.toString(), MachineCategroyModel.class);
                    if (listdata_t.size() > 0 && listdata_left.isEmpty()) {
                        MachineCategroyModel allCategory = new MachineCategroyModel();
                        allCategory.setCartCategoryItemCount("0");
                        allCategory.setCategoryName("全部");
                        allCategory.setCategoryId(0);
                        listdata_t.add(0, allCategory);
                    }
                    listdata_left.addAll(listdata_t);
                    adapter_left.notifyDataSetChanged();

                    // Items load only after categories arrive, using the current cur_categoryId.
                    requestNetData_getItems();
                }
            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Same request and list handling as requestNetData_getCategorys, but without the loading
     * dialog and without chaining an item reload.
     */
    void requestNetData_getCategorys_ONLY() {
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("userId", UserServer.getUser().getUserId());
                map.put("machineId", machineId);
                String url = ApiConfig.WEB_HOST + "/webapp/franchisee/franchisee-info/getMachineCategroy";

                return url;
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                listdata_left.clear();

                JSONObject obj = new JSONObject(message);
                if (obj.getInt("code") == 0) {
                    JSONArray data = obj.getJSONArray("data");
                    List<MachineCategroyModel> listdata_t = g.parse2List(data.toString(), MachineCategroyModel.class);
                    if (listdata_t.size() > 0 && listdata_left.isEmpty()) {
                        MachineCategroyModel allCategory = new MachineCategroyModel();
                        allCategory.setCartCategoryItemCount("0");
                        allCategory.setCategoryName("全部");
                        allCategory.setCategoryId(0);
                        listdata_t.add(0, allCategory);
                    }
                    listdata_left.addAll(listdata_t);
                    adapter_left.notifyDataSetChanged();
                }
            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
            }
        }.start_POST();
    }

    //获取该商品种类下的子商品
    void requestNetData_getItems() {
        // Shown on each call and closed in OnFinal, whatever the outcome.
        Utils.showLoadingDialog(activity, R.string.common_loading);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // userId is sent only when logged in; category and sort come from the current
                // selection.
                if (UserServer.isLogin()) {
                    map.put("userId", UserServer.getUser().getUserId());
                }
                map.put("machineId", machineId);
                map.put("categoryId", cur_categoryId);
                map.put("condition", "");
                map.put("orderType", orderType);

                String url = ApiConfig.WEB_HOST + "/webapp/franchisee/franchisee-info/getMachineItems";

                return url;
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("code") == 0) {
                    // Items are read from data.rows; a non-zero code leaves the previous items on
                    // screen.
                    JSONArray rows = obj.getJSONObject("data").getJSONArray("rows");

                    listdata_right.clear();
                    List<MachineItemsModel> listdata_t = g.parse2List(rows.toString(), MachineItemsModel.class);
                    listdata_right.addAll(listdata_t);
                    // A new Adapter_right is built over the refilled list and set on
                    // listviewRight, instead of notifying the existing one.
                    adapter_right = new Adapter_right(activity, listdata_right, R.layout.layout_shop_detail_right_item);
                    listviewRight.setAdapter(adapter_right);
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    //商品种类 列表
    class Adapter_left extends CommonAdapter<MachineCategroyModel> {
        public Adapter_left(Context context, List<MachineCategroyModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final MachineCategroyModel data) {
            RelativeLayout layout_bg = holder.getView(R.id.layout_bg);
            TextView t_message_bubble = holder.getView(R.id.t_message_bubble);

            // Each row first gets the normal background, because rows are reused; the selected row
            // then turns white and writes its name into cur_categoryname.
            layout_bg.setBackgroundResource(R.color.color_backgroud_normal);
            if (postion == cur_pos_left) {
                layout_bg.setBackgroundResource(R.color.white);
                cur_categoryname = data.getCategoryName();
            }

            t_message_bubble.setVisibility(View.GONE);
            // A badge shows only for a non-empty count above zero, e.g. "3" shows 3 while "0"
            // stays hidden.
            if (data.getCartCategoryItemCount() != null && !data.getCartCategoryItemCount().isEmpty()) {
                int count = Integer.valueOf(data.getCartCategoryItemCount());
                if (count > 0) {
                    t_message_bubble.setVisibility(View.VISIBLE);
                    t_message_bubble.setText("" + count);
                }
            }

            holder.setText(R.id.tv_name, data.getCategoryName());
        }
    }

    //商品 列表
    class Adapter_right extends CommonAdapter<MachineItemsModel> {
        public Adapter_right(Context context, List<MachineItemsModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final MachineItemsModel data) {
            ImageView iv_logo = holder.getView(R.id.iv_logo);
            g.loadImage_glideCenterInside(activity, iv_logo, data.getImgUri(), R.mipmap.icon_product_default);
            // Tapping the image opens ProductDetailActivity with the item id as a string and this
            // machine's id.
            iv_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ProductDetailActivity.class);
                    intent.putExtra("id", "" + data.getItemId());
                    intent.putExtra("machineId", machineId);
                    startActivity(intent);
                }
            });

            ImageView iv_sub = holder.getView(R.id.iv_sub);
            final ImageView iv_add = holder.getView(R.id.iv_add);
            final TextView tv_num = holder.getView(R.id.tv_num);
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zero stock stops the add before anything else.
                    if (data.getStock() == 0) {
                        Utils.showToastShort(ShopDetailActivity.this, "暂无库存~");
                        return;
                    }
                    // The new quantity comes from the number on screen. With stock 3, a shown 2
                    // becomes 3 and is sent; a shown 3 gives 4 and is refused with a toast.
                    int num = Integer.valueOf(tv_num.getText().toString());
                    CartModel cart = null;
                    // Reuses this item's existing cart line; if there is none, a new CartModel is
                    // filled from the item.
                    for (CartModel cm : listdata_bar) {
                        if (cm.getItemId().equals(data.getItemId())) {
                            cart = cm;
                            break;
                        }
                    }
                    int count = num + 1;
                    if (count>data.getStock()){
                        Utils.showToastShort(ShopDetailActivity.this, "超出库存~");
                        return;
                    }
                    if (count >= 0) {
                        tv_num.setText(""+count);
                    }

                    if (cart == null) {
                        cart = new CartModel();
                        g.copyCart(cart, data);
                    }
                    // adapter_bar sends the new quantity for this cart line.
                    adapter_bar.requestNetData_cart_change(cart, count);
                }
            });
            iv_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.valueOf(tv_num.getText().toString());

                    CartModel cart = null;
                    for (CartModel cm : listdata_bar) {
                        if (cm.getItemId().equals(data.getItemId())) {
                            cart = cm;
                            break;
                        }
                    }

                    int count = num - 1;
                    if (cart == null) {
                        cart = new CartModel();
                        g.copyCart(cart, data);
                    }
                    // Subtracting from a shown 0 gives -1, which is neither shown nor sent, so
                    // this button never takes the quantity below zero.
                    if (count >= 0) {
                       tv_num.setText(""+count);
                       adapter_bar.requestNetData_cart_change(cart, count);
                    }

                }
            });

            //设置每个item数量
            List<CartModel> carts = adapter_bar.query_cart(machineId);
            // A recycled row still shows its last product's count, so it starts from 0.
            tv_num.setText("0");
            // Takes the quantity from the cart line with the same item id; with no match or a null
            // cart the row keeps 0.
            if (carts != null) {
                for (int i = 0; i < carts.size(); i++) {
                    if (carts.get(i).getItemId().equals(data.getItemId())) {
                        tv_num.setText("" + carts.get(i).getQuantity());
                    }
                }
            }

            LinearLayout layout_flag = holder.getView(R.id.layout_flag);
            // Cleared first, since a reused row would otherwise keep the previous item's flags.
            layout_flag.removeAllViews();
            String type = data.getActivitiesType();
            g.addFlag(activity, type, layout_flag);

            String stock = data.getStock().toString();
            String price = g.money_flag + data.getAppPrice();
            // A non-empty activity price replaces the app price; either is shown with the
            // money_flag prefix.
            if (data.getActivitisPrice() != null && !data.getActivitisPrice().isEmpty()) {
                price = g.money_flag + data.getActivitisPrice();
            }
            holder.setText(R.id.tv_item_name, data.getItemName());
            holder.setText(R.id.tv_price, price);


            TextView tv_stock = holder.getView(R.id.tv_stock);
            // Stock 0 shows the sold-out text in red; any other stock shows the formatted
            // remaining count in the 666666 color.
            if (Integer.valueOf(stock) == 0) {
                tv_stock.setTextColor(getResources().getColor(R.color.red_price));
                tv_stock.setText("已售空");
            } else {
                String stockResult = String.format("共剩余%s份", stock);
                tv_stock.setTextColor(getResources().getColor(R.color.color_666666));
                holder.setText(R.id.tv_stock, stockResult);
            }
        }
    }
}
