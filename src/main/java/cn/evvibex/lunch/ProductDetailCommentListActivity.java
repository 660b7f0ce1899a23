/*
 * Lists the reviews of one product in a paged pull-to-refresh list, with the product's average
 * rating and review count shown above it. InitProcess reads the item id and product model from the
 * intent, connects a Refresh helper to the list and adapter, and triggers the first page load.
 * Each load, whether it is the first or comes from a pull gesture, posts the id and paging values
 * to the review endpoint. It then hands the received rows to Refresh, which updates the shared
 * list and the adapter.
 */
package cn.evvibex.lunch;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.bean.ItemModel;
import cn.evvibex.lunch.bean.ReviewModel;
import cn.evvibex.lunch.comm_adapter.CommonAdapter;
import cn.evvibex.lunch.comm_adapter.ViewHolder;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailCommentListActivity extends BaseActivity {

    String itemId;

    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.rb_comment_avg)
    RatingBar rbCommentAvg;
    @Bind(R.id.tv_reviewNums)
    TextView tvReviewNums;
    @Bind(R.id.listview)
    PullToRefreshListView listview;
    @Bind(R.id.iv_right_arrow)
    ImageView ivRightArrow;

    Adapter adapter;
    /**
     * Backing list shared by the adapter and Refresh; Refresh clears or appends to it and then
     * notifies the adapter.
     */
    List<ReviewModel> listdata = new ArrayList<>();
    List<ReviewModel> listdata_temp = new ArrayList<>();
    Refresh refresh = new Refresh();

    @Override
    public Object InitLayout() {
        return R.layout.activity_product_detail_comment_list;
    }

    @Override
    public void InitView() {
        // Binding must come before any use of the annotated views below and in InitProcess.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "评价", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        }, null);
        ivRightArrow.setVisibility(View.GONE);
    }

    @Override
    public void InitListener() {
    }

    @Override
    public void InitProcess() {
        itemId = getIntent().getStringExtra("itemId");
        ItemModel model = g.parse(getIntent().getStringExtra("model"), ItemModel.class);
        //显示平均等级
        rbCommentAvg.setRating(Float.valueOf(model.getAvgReview()));
        //显示评论数
        tvReviewNums.setText("共" + model.getReviewNums() + "条");
        //设置adapter
        adapter = new Adapter(activity, listdata, R.layout.layout_product_detail_comment_item);
        // Pull gestures call back into the same loader after Refresh has adjusted pageNo and its
        // fresh or load-more flag.
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetData() {
                requestNetData_CommentList();
            }
        });
        // The first page is fetched directly, since no pull gesture has happened yet.
        requestNetData_CommentList();
    }

    void requestNetData_CommentList() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_wait), false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("itemId", itemId);
                // Paging values are read when the request is built, so they reflect whatever the
                // last gesture or result set in Refresh.
                map.put("page", refresh.pageNo + "");
                map.put("rows", refresh.pageSize + "");
                return ApiConfig.WEB_HOST + "/webapp/item/item-info/getItemReviews";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                List<ReviewModel> listdata_temp = new ArrayList<>();
                // Any non-zero code leaves the row list empty, and Refresh still processes it: a
                // fresh load then clears the list and may show the no-data toast.
                if (obj.getInt("code") == 0) {
                    String rows = obj.getJSONObject("data").getString("rows");
                    listdata_temp = g.parse2List(rows, ReviewModel.class);
                }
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

    class Adapter extends CommonAdapter<ReviewModel> {
        public Adapter(Context context, List<ReviewModel> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ReviewModel reviewModel) {
            String logourl = reviewModel.getLogoUrl();
            String content = reviewModel.getBuyerContent();
            // Null fields become empty strings, so the concatenated URL and the text view never
            // contain the word "null".
            if (logourl == null) {
                logourl = "";
            }
            if (content == null) {
                content = "";
            }
            ImageView iv_logo = holder.getView(R.id.iv_logo);
            Glide.with(activity).load(ApiConfig.HOST + logourl)
                    .transform(new GlideCircleTransform(activity))
                    .placeholder(R.mipmap.default_userimg)
                    .into(iv_logo);
            //评级
            RatingBar rb = holder.getView(R.id.rb_comment_avg);
            float rating = 0;
            // A missing or empty score shows zero stars; otherwise the string must parse as a
            // float.
            if (reviewModel.getBuyerReview() != null && !reviewModel.getBuyerReview().isEmpty()) {
                rating = Float.valueOf(reviewModel.getBuyerReview());
            }
            rb.setRating(rating);
            holder.setText(R.id.tv_time, reviewModel.getCreateTime());
            holder.setText(R.id.tv_username, UIHelper.obfuscate_nickname_m3(reviewModel.getNickName()));
            holder.setText(R.id.tv_content, content);
        }
    }
}
