/*
 * Shows one machine's product detail and lets the signed-in user change the product's cart
 * quantity, check out and toggle it as a favourite. InitView binds views and reads the item id,
 * machine id and status from the Intent; InitListener attaches click handlers; InitProcess builds
 * the AdapterCartBar over listdata_bar and requests the detail. The detail answer sets model,
 * hands a MachineGroupOrderRule to the adapter, starts the favourite check and fills the screen
 * through update. Cart changes go through the adapter, whose updateUI callback refreshes
 * listdata_bar and the bottom bar, while onResume reloads the cart or sends a logged-out user to
 * login.
 */
package cn.evvibex.lunch;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.adapter.AdapterCartBar;
import cn.evvibex.lunch.bean.CartModel;
import cn.evvibex.lunch.bean.ItemModel;
import cn.evvibex.lunch.bean.LocalCart;
import cn.evvibex.lunch.bean.MachineGroupOrderRule;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity {
    /**
     * Fields bound by ButterKnife.bind in InitView; they are null before that call, and each needs
     * a view with its id on the screen or binding throws.
     */
    @Bind(R.id.tv_price_tag)
    TextView tvPriceTag;
    @Bind(R.id.layout_right_checkbox2)
    LinearLayout layoutRightCheckbox2;
    @Bind(R.id.layout_flag)
    LinearLayout layoutFlag;
    @Bind(R.id.tv_sales)
    TextView tvSales;
    @Bind(R.id.layout_buy_bar)
    LinearLayout layoutBuyBar;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    @Bind(R.id.tv_bar_count)
    TextView tvBarCount;
    @Bind(R.id.tv_bar_money)
    TextView tvBarMoney;
    @Bind(R.id.t_bar_buy)
    TextView tBarBuy;
    @Bind(R.id.iv_sub)
    ImageView ivSub;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.listview_bar)
    ListView listviewBar;
    @Bind(R.id.b_to_cart)
    TextView rbToCart;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.rb_comment_avg)
    RatingBar rbCommentAvg;
    @Bind(R.id.tv_reviewNums)
    TextView tvReviewNums;
    @Bind(R.id.viewpager_product)
    ViewPager viewpagerProduct;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.cb_like)
    CheckBox cbLike;
    @Bind(R.id.cb_share)
    CheckBox cbShare;
    @Bind(R.id.layout_right_checkbox)
    LinearLayout layoutRightCheckbox;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_stock)
    TextView tvStock;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.tv_taste)
    TextView tvTaste;

    /**
     * id and machineId are read from the Intent in InitView; id picks this product's line out of
     * the cart lists, and both go into the requests.
     */
    String id = "";
    String machineId = "";
    @Bind(R.id.iv_product_pic)
    ImageView iv_product_pic;

    /**
     * Null until the detail request answers with code 0; ivAdd and layout_comment check for that
     * before using it.
     */
    private ItemModel model;
    @Bind(R.id.layout_comment)
    LinearLayout layout_comment;
    @Bind(R.id.tv_play_tips)
    TextView tv_play_tips;
    @Bind(R.id.layout_play_tips)
    LinearLayout layout_play_tips;
    @Bind(R.id.tv_product_status)
    TextView tv_product_status;
    /**
     * Holds the Intent's status after InitView and is never null from then on: "1" and "0" show a
     * status label there, and update compares it again to show the start time for "0".
     */
    String status="";

    @Override
    public Object InitLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, null);
        id = getIntent().getStringExtra("id");
        machineId = getIntent().getStringExtra("machineId");
        status = getIntent().getStringExtra("status");
        // A missing extra becomes an empty string so the equals calls here and in update cannot
        // throw; an empty or any other value leaves the label as the layout has it.
        if(status==null)
            status = "";
        if(status.equals("1")){
            tv_product_status.setVisibility(View.VISIBLE);
            tv_product_status.setText("进行中");
        }else if(status.equals("0")){
            tv_product_status.setVisibility(View.VISIBLE);
            tv_product_status.setText("预告中");
        }
    }

    @Override
    public void InitListener() {
        layoutRightCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestNetData_addUserCollectList();
            }
        });
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count starts from the text of tvCount and is replaced by the quantity of
                // this product's line when listdata_bar has one; the text must hold an integer or
                // valueOf throws NumberFormatException.
                int num = Integer.valueOf(tvCount.getText().toString());
                CartModel cartLine = null;
                for(int i=0;i<listdata_bar.size();i++){
                    CartModel item = listdata_bar.get(i);
                    if(item.getItemId().equals(id)){
                        cartLine = item;
                        num = cartLine.getQuantity();
                        break;
                    }
                }
                // Example: a cart line with quantity 3 gives count 2, so the controls stay and 2
                // is sent; quantity 1 gives 0; with no line and tvCount at "0" the count is -1,
                // the controls hide and no request goes out.
                int count = num - 1;
                if(cartLine==null){
                    cartLine = new CartModel();
                    g.copyCart(cartLine,model);
                }
                if (count > 0) {
                    ivSub.setVisibility(View.VISIBLE);
                    tvCount.setVisibility(View.VISIBLE);
                } else {
                    ivSub.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                }
                // A change is sent while the count does not go below zero; at zero the item
                // leaves the cart and the controls are hidden.
                if (count >= 0)
                    adapter_bar.requestNetData_cart_change(cartLine, count);

            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.valueOf(tvCount.getText().toString());
                CartModel cartLine = null;
                for(int i=0;i<listdata_bar.size();i++){
                    CartModel item = listdata_bar.get(i);
                    if(item.getItemId().equals(id)){
                        cartLine = item;
                        num = cartLine.getQuantity();
                        break;
                    }
                }
                // One above the current quantity, so a product with no cart line and tvCount at
                // "0" is sent with 1.
                int count = num + 1;
                // A new cart line is filled from model, so nothing is sent before the detail has
                // loaded.
                if(cartLine==null&&model==null)
                    return;
                if(cartLine==null){
                    cartLine = new CartModel();
                    g.copyCart(cartLine,model);
                }
                // Unlike ivSub, the change is requested before the controls are updated; tvCount's
                // text itself is set only in updateUI.
                adapter_bar.requestNetData_cart_change(cartLine, count);
                if (count > 0) {
                    ivSub.setVisibility(View.VISIBLE);
                    tvCount.setVisibility(View.VISIBLE);
                } else {
                    ivSub.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                }
            }
        });
        layout_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing opens before the detail has loaded or when the review count is null or
                // zero.
                if(model==null||model.getReviewNums()==null||model.getReviewNums()==0)
                    return;
                // The whole model goes to the comment screen as a string made by g.parse2String,
                // with the item id beside it.
                String modelJson = g.parse2String(model);
                Intent intent = new Intent(activity, ProductDetailCommentListActivity.class);
                intent.putExtra("itemId", id);
                intent.putExtra("model",modelJson);
                startActivity(intent);
            }
        });
        rbToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty adapter the cart list stays as it is; otherwise each tap shows or
                // hides it.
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
            public void onClick(View view) {
                // Checkout only starts with at least one cart line; the button is then disabled
                // for 1000 ms, so quick repeat taps within that second do not send another
                // save-order request.
                if(listdata_bar.size()>0) {
                    adapter_bar.requestNetData_saveOrder();
                    tBarBuy.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tBarBuy.setEnabled(true);
                        }
                    }, 1000);
                }
            }
        });
    }
    private LocalCart cart;
    /**
     * listdata_bar is the same list given to AdapterCartBar, so the click handlers read the lines
     * the adapter shows; updateUI refills it in place instead of replacing it, which keeps that
     * sharing intact.
     */
    AdapterCartBar adapter_bar;
    List<CartModel> listdata_bar = new ArrayList<CartModel>();
    @Override
    public void InitProcess() {
        cart = g.getLocalCart(activity, machineId);
        adapter_bar = new AdapterCartBar(this, listdata_bar, R.layout.layout_cart_bar_item, machineId);
        adapter_bar.setListener(new AdapterCartBar.Listener() {
            @Override
            public void updateUI(List<CartModel> cartLines) {
                super.updateUI(cartLines);
                // The list is cleared and refilled from the reported lines; the loop then finds
                // this product's line by comparing id with the item id as a string, sets tvCount
                // to its quantity, and shows the minus button and count only for a quantity above
                // zero.
                listdata_bar.clear();
                listdata_bar.addAll(cartLines);
                for(int i=0;i<cartLines.size();i++){
                    CartModel model = cartLines.get(i);
                    // If this item has no line in cartLines while other lines exist, tvCount and the minus
                    // button keep their previous state.
                    if(id.equals(""+model.getItemId())){
                        tvCount.setText(""+model.getQuantity());
                        if(model.getQuantity()>0){
                            ivSub.setVisibility(View.VISIBLE);
                            tvCount.setVisibility(View.VISIBLE);
                        }
                        else{
                            ivSub.setVisibility(View.GONE);
                            tvCount.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
                // A non-empty cart shows totals from g.caculteCount and g.caculteMoney and enables
                // checkout; an empty one resets the count to "0", hides the quantity controls and
                // the cart list, clears the totals, switches the cart icon to shopcart_disable and
                // disables checkout.
                if(listdata_bar.size()>0){
                    tvBarCount.setText("共"+ g.caculteCount(cartLines)+"份");
                    tvBarMoney.setText(g.money_flag+ g.caculteMoney(cartLines));
                    rbToCart.setBackgroundResource(R.mipmap.shopcart);
                    tBarBuy.setEnabled(true);
                }
                else{
                    tvCount.setText("0");
                    ivSub.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                    tvBarCount.setText("");
                    tvBarMoney.setText("");
                    rbToCart.setBackgroundResource(R.mipmap.shopcart_disable);
                    tBarBuy.setEnabled(false);
                    listviewBar.setVisibility(View.GONE);
                }
                // Runs on both paths so the list view redraws from the refilled listdata_bar.
                adapter_bar.notifyDataSetChanged();
            }
        });
        listviewBar.setAdapter(adapter_bar);
        // Logged out, onResume opens the login screen instead; the detail's answer would ask
        // isCollect for a user there is none of.
        if (UserServer.isLogin()) {
            requestNetData_detail();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen: a signed-in user gets the cart for machineId
        // reloaded through adapter_bar, which InitProcess must already have created; otherwise the
        // login screen opens and this activity finishes.
        super.onResume();
        if (UserServer.isLogin()) {
            adapter_bar.requestNetData_cart(machineId);
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //item/getMachineItemDetail
    void requestNetData_detail() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_wait), false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("itemId", id);
                map.put("machineId", machineId);
                return ApiConfig.WEB_HOST + "/webapp/item/item-info/getMachineItemDetail";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                int code = obj.getInt("code");
                if(code==0){
                    String data = obj.getString("data");
                    model = g.parse(data,ItemModel.class);
                    adapter_bar.rule = g.parse(data, MachineGroupOrderRule.class);
                    // isCollect reads machineId and itemId from model, so it can only start after
                    // model is assigned above.
                    requestNetData_isCollect();
                    update();
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    //user/addUserCollectList
    void requestNetData_addUserCollectList() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_wait), false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("userId", UserServer.getUser().getUserId());
                map.put("itemId", id);
                map.put("machineId", machineId);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/addUserCollectList";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                int code = obj.getInt("code");
                if(code==0){
                    String data = obj.getString("data");
                    // Only a data value of the string "true" counts as success, and the new
                    // checkbox state then picks the toast; any other value, or a non-zero code,
                    // leaves cbLike unchanged.
                    if(data.equals("true")){
                        cbLike.setChecked(!cbLike.isChecked());
                        if(cbLike.isChecked())
                            Utils.showToastShort(activity,"收藏成功~");
                        else
                            Utils.showToastShort(activity,"取消收藏成功~");
                    }
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    //user/isCollect
    void requestNetData_isCollect() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_wait), false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("userId",UserServer.getUser().getUserId());
                map.put("machineId",model.getMachineId()+"");
                map.put("itemId",model.getItemId()+"");
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/isCollect";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                int code = obj.getInt("code");
                if(code==0){
                    // getBoolean throws JSONException when data is neither a boolean nor a
                    // "true"/"false" string, and the checkbox is then left as it was.
                    boolean isCollect = obj.getBoolean("data");
                    if(isCollect)
                        cbLike.setChecked(true);
                    else
                        cbLike.setChecked(false);
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Fills the detail views from model, so it needs a non-null model and, for the comparisons
     * further down, a non-null isCollect value.
     */
    void update() {
        String url = model.getImgUri();
        g.loadImage_glide(activity, iv_product_pic, url, R.mipmap.product_detail_default);
        // A non-null activity type shows the promotion row; the g.getFlag result picks the branch,
        // and a type with no branch of its own still shows an end time when one is given.
        if(model.getActivitiesType()!=null){
            layout_play_tips.setVisibility(View.VISIBLE);
            String promotion = g.getFlag(model.getActivitiesType());
            if(promotion.equals("团购")){
                // Example: a join count of 15 gives the text 已有15人参团 with pos_start 2 and pos_end
                // 4, so only the digits 15 take the primary colour.
                String text = "已有"+model.getJoinUserCount()+"人参团";
                int pos_start = 2;
                int pos_end = (("已有"+model.getJoinUserCount())).length();
                SpannableString ss = new SpannableString(text);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),pos_start,pos_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_play_tips.setText(ss);
                tvPriceTag.setHint("团购价");
            }else if(promotion.equals("满减")){
                // This promotion hides the tips row entirely and leaves the price hint as it was.
                tv_play_tips.setText("");
                layout_play_tips.setVisibility(View.GONE);
            }
            else if(promotion.equals("秒杀")){
                tvPriceTag.setHint("秒杀价");
                // The prefix is 5 characters long, so the span colours exactly the end time after
                // it; a null or empty end time leaves tv_play_tips as it was.
                if(model.getActiviesEndTime()!=null&&!model.getActiviesEndTime().isEmpty()) {
                    String text = "结束时间："+model.getActiviesEndTime();
                    int pos_start = "结束时间：".length();
                    int pos_end = text.length();
                    SpannableString ss = new SpannableString(text);
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), pos_start, pos_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_play_tips.setText(ss);
                }
            }else if(promotion.equals("特惠")){
                tvPriceTag.setHint("限时特价");
                if(model.getActiviesEndTime()!=null&&!model.getActiviesEndTime().isEmpty()) {
                    String text = "结束时间："+model.getActiviesEndTime();
                    int pos_start = "结束时间：".length();
                    int pos_end = text.length();
                    SpannableString ss = new SpannableString(text);
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), pos_start, pos_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_play_tips.setText(ss);
                }
            }
            else{
                if(model.getActiviesEndTime()!=null&&!model.getActiviesEndTime().isEmpty()) {
                    String text = "结束时间："+model.getActiviesEndTime();
                    int pos_start = "结束时间：".length();
                    int pos_end = text.length();
                    SpannableString ss = new SpannableString(text);
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), pos_start, pos_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_play_tips.setText(ss);
                }
            }
        }else{
            layout_play_tips.setVisibility(View.GONE);
        }
        //预告中显示活动时间
        if(status.equals("1")){
            //秒杀，特惠有结束时间 团购无结束时间
        }else if(status.equals("0")){
            //预告在这，秒杀，特惠，团购开始时间显示在这
            if(model.getActivitieStartTime()!=null&&!model.getActivitieStartTime().isEmpty()) {
                // This runs after the promotion branch, so for status "0" the start time replaces
                // any end time or join count just written to tv_play_tips; the span again covers
                // only the time after the 5-character prefix.
                String text = "开始时间："+model.getActivitieStartTime();
                int pos_start = "开始时间：".length();
                int pos_end = text.length();
                SpannableString ss = new SpannableString(text);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), pos_start, pos_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_play_tips.setText(ss);
            }
        }
        // The flag row is emptied before g.addFlag fills it, so repeated update calls do not stack
        // flags.
        LinearLayout layout_flag = (LinearLayout) findViewById(R.id.layout_flag);
        layout_flag.removeAllViews();
        String type = model.getActivitiesType();
        g.addFlag(activity,type,layout_flag);
        tvSales.setText("" + model.getSales());
        // Only the string "1" marks the product as a favourite; cbLike is also set when the
        // isCollect request answers.
        if (model.getIsCollect().equals("1"))
            cbLike.setChecked(true);
        else
            cbLike.setChecked(false);

        // The activity price replaces the app price when it is present and not empty; both get the
        // g.money_flag prefix.
        String price = g.money_flag + model.getAppPrice();
        if(model.getActivitisPrice()!=null&&!model.getActivitisPrice().isEmpty()){
            price = g.money_flag + model.getActivitisPrice();
        }
        tvName.setText(model.getItemName());
        tvStock.setText(model.getStock() + "份");
        tvPrice.setText(price);
        tvCategory.setText(model.getCategoryName());
        tvTaste.setText(model.getTaste());
        tvInfo.setText(model.getProfile());
        // A null average leaves the rating bar at its current value.
        if(model.getAvgReview()!=null)
            rbCommentAvg.setRating(Float.valueOf(model.getAvgReview()));
        tvReviewNums.setText("共" + model.getReviewNums() + "条");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
