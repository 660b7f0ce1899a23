/*
 * Shows one coupon's details, fetched from the server using the id string passed under the "id"
 * extra. InitView binds the views and sets the title bar, and every onResume sends a new POST with
 * that id. A reply with code 0 fills ten text views from the returned data. The loading dialog
 * opened before the request is closed in OnFinal.
 */
package cn.evvibex.lunch.mine;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.bean.CouponDetail;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponDetailActivity extends BaseActivity {

    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.cb_right)
    CheckBox cbRight;
    @Bind(R.id.layout_right_checkbox)
    LinearLayout layoutRightCheckbox;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_condition1)
    TextView tvCondition1;
    @Bind(R.id.tv_condition2)
    TextView tvCondition2;
    @Bind(R.id.tv_usetime)
    TextView tvUsetime;
    @Bind(R.id.tv_gettime)
    TextView tvGettime;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.tv_remark1)
    TextView tvRemark1;
    @Bind(R.id.tv_remark2)
    TextView tvRemark2;
    @Bind(R.id.tv_timeli)
    TextView tvTimeli;
    @Bind(R.id.tv_sp)
    TextView tvSp;

    @Override
    public Object InitLayout() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // The back click goes through onBackPressed, so the activity's normal back handling
        // applies.
        UIHelper.initTitleBar(activity, "", "优惠券详情", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {
    }

    /**
     * Fetching here rather than in InitProcess repeats the request each time the screen returns to
     * the foreground, so the text shows the server's latest data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The id was set by CouponActivity from the tapped coupon. If the extra is missing,
        // getStringExtra returns null and that value is passed on as id.
        String id = getIntent().getStringExtra("id");
        requestNetData_detailedCoupon(id);
    }

    @SuppressLint("SetTextI18n")
    void requestNetData_detailedCoupon(final String id) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // Only the coupon id is sent, and the endpoint path is appended to
                // ApiConfig.WEB_HOST.
                params.put("id", id);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/detailedCoupon";
            }

            @Override
            public void OnComplete(String dataJson) throws JSONException {
                Log.e("NetHelper3", dataJson);
                int code = new JSONObject(dataJson).getInt("code");
                if (code == 0) {
                    CouponDetail coupon = g.parse(dataJson, CouponDetail.class);
                    // All the text below is read from this data object.
                    CouponDetail.DataBean detail = coupon.getData();
                    tvMoney.setText("￥" + detail.getMoney());
                    // The condition lines embed numbers in fixed text; for example, a money
                    // condition of 50 puts 50 just before 元.
                    tvCondition1.setText("条件1：单笔消费满" + detail.getMoneyCondition() + "元");
                    tvCondition2.setText("条件2：积分 > " + detail.getIntegralCondition());
                    // Adding "" lets setText accept the value whatever its type. The expiry shown
                    // here is the invalid time, the same value that ends the range on tvTimeli.
                    tvUsetime.setText(detail.getInvalidTime() + "");
                    tvGettime.setText(detail.getGetTime() + "");
                    // Only this remark uses data, joining the amount and the coupon name.
                    // tvRemark1, tvRemark2 and tvSp get fixed text.
                    tvRemark.setText("1.本券为" + detail.getMoney() + "元" + detail.getCouponName() + ",全场通用。");
                    tvRemark1.setText("2.每笔订单只可以使用一张券，每个账户只能领一次。");
                    tvRemark2.setText("3.在优惠券有效期内，点餐满足条件即可使用优惠券。");
                    tvTimeli.setText("优惠券有效期：" + detail.getEffectieTime() + " ~ " + detail.getInvalidTime());
                    tvSp.setText("特别说明：使用规则和使用状态请以商家的具体规则为准。");
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Closes the dialog opened at the start of requestNetData_detailedCoupon.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

}
