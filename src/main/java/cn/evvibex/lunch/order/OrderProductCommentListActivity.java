/*
 * Lists an order's purchased items so each one can be reviewed once. The items arrive as a JSON
 * array in the "items" extra and feed a CommonAdapter. Each row's button opens a rating dialog for
 * an unreviewed item, or the product detail screen for a reviewed one. Submitting at least one
 * star posts the review with the order number from the "id" extra; on success the item is marked
 * reviewed locally and the list is redrawn. The shared dialog field links the row click that opens
 * a dialog to the request that closes it.
 */
package cn.evvibex.lunch.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.BaseDialog;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.ProductDetailActivity;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.bean.CartModel;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderProductCommentListActivity extends BaseActivity {
    /**
     * Replaced in InitProcess by the parsed list, which then becomes the list handed to the
     * adapter.
     */
    List<CartModel> listdata = new ArrayList<>();

    @Override
    public Object InitLayout() {
        return R.layout.activity_order_product_comment_list;
    }

    @Bind(R.id.listview)
    ListView listview;
    /**
     * id is sent as the order number when reviewing; MachineId is passed on to the product detail
     * screen as "machineId".
     */
    String id, MachineId;

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "评价", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {

    }

    /**
     * Created in InitProcess; the review callback calls notifyDataSetChanged on it, so it must
     * exist before any review completes.
     */
    Adapter adapter;

    @Override
    public void InitProcess() {
        id = getIntent().getStringExtra("id");
        MachineId = getIntent().getStringExtra("MachineId");
        String items = getIntent().getStringExtra("items");
        listdata = g.parse2List(items, CartModel.class);
        adapter = new Adapter(activity, listdata, R.layout.layout_order_product_comemnt_item);
        listview.setAdapter(adapter);

    }

    class Adapter extends CommonAdapter<CartModel> {
        public Adapter(Context context, List<CartModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final CartModel data) {

            ImageView iv_logo = holder.getView(R.id.iv_logo);
            g.loadImage_glide(activity, iv_logo, data.getItemImg(), R.mipmap.icon_product_default);
            holder.setText(R.id.tv_name, data.getItemName());
            holder.setText(R.id.tv_price, g.money_flag + data.getPrice());

            TextView tv_comment = holder.getView(R.id.tv_comment);
            tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A value below 1 means not yet reviewed; 1 or more matches the check further
                    // down that styles the row as viewable.
                    if (data.getIsReviewed()<1) {
                        // Each click builds a new dialog and overwrites the field, so the request
                        // callback dismisses the most recently opened one.
                        dialog = new BaseDialog(activity);
                        dialog.setContentView(R.layout.dialog_comment);
                        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        final RatingBar rb_comment_avg = (RatingBar) dialog.findViewById(R.id.rb_comment_avg);

                        final EditText et_content = (EditText) dialog.findViewById(R.id.et_content);
                        TextView t_right = (TextView) dialog.findViewById(R.id.t_right);
                        t_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String content = et_content.getText().toString();
                                // getRating returns a float, so four stars is sent as "4.0".
                                String rating = "" + rb_comment_avg.getRating();
                                // A rating under one star, such as 0, only shows a toast asking
                                // for at least one star. Nothing is sent and the dialog stays
                                // open.
                                if (rb_comment_avg.getRating() < 1) {
                                    Utils.showToastShort(activity, "至少要选1颗星才可提交评价");
                                } else {
                                    requestNetData_reviewOrder(rating, content, data);
                                }

                            }
                        });
                        dialog.show();
                    }
                    else
                    {
                        Intent intent = new Intent(activity, ProductDetailActivity.class);
                        intent.putExtra("id", "" + data.getItemId());
                        intent.putExtra("machineId", MachineId);
                        startActivity(intent);
                    }

                }
            });

            // The ListView recycles rows, so the unreviewed style is reset every time before the
            // reviewed check. Without this, a reused row could keep another item's gray "查看"
            // (view) state.
            tv_comment.setText("评价");
            tv_comment.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_comment.setBackgroundResource(R.drawable.selector_frame_button_blue);
            if(data.getIsReviewed()>=1)
            {
                tv_comment.setText("查看");
                tv_comment.setTextColor(getResources().getColor(R.color.gray));
                tv_comment.setBackgroundResource(R.drawable.selector_frame_button_gray);
            }


        }
    }


    private BaseDialog dialog;

    /**
     * Posts the review for one item of the order, with a non-cancelable wait dialog open until
     * OnFinal.
     */
    void requestNetData_reviewOrder(final String rating, final String content, final CartModel data) {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_wait), false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("orderNo", id);
                map.put("itemId", data.getItemId()+"");
                map.put("buyerReview", rating);
                map.put("buyerContent", content);
                return ApiConfig.WEB_HOST + "/webapp/order/order-info/reviewOrder";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject jsonObject = new JSONObject(message);
                int code = jsonObject.getInt("code");
                // Only code 0 closes the dialog and flips the item to reviewed; any other code
                // leaves the dialog open for another try.
                if (code == 0) {
                    dialog.dismiss();
                    // Set locally to 1 instead of refetching, which is enough for both reviewed
                    // checks in convert.
                    data.setIsReviewed(1);
                    adapter.notifyDataSetChanged();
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
     * Replaces the rows in place with clear and addAll on the list object the listdata field
     * points to, so notifyDataSetChanged redraws the new rows.
     */
    void requestNetData_CommentList() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_wait), false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("itemId", id);
                return ApiConfig.WEB_HOST + "/webapp/item/item-info/getItemReviews";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject jsonObject = new JSONObject(message);
                int code = jsonObject.getInt("code");
                if (code == 0) {

                    jsonObject = jsonObject.getJSONObject("data");

                    String rows = jsonObject.getString("rows");

                    List<CartModel> listdata_t = g.parse2List(rows, CartModel.class);
                    listdata.clear();
                    listdata.addAll(listdata_t);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }


}
