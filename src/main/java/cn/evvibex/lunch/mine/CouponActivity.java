/*
 * Shows the current user's coupons in a list filtered by four radio buttons, and opens the detail
 * screen for a tapped coupon. InitView binds views, sets the title bar and builds the footer and
 * the empty-list header. InitProcess checks the first button, starts the first request and
 * registers the button listener. Each later button change calls requestNetData_getValidCoupon with
 * a status string, and its reply replaces couponList and the list adapter. The header view is
 * shared state: it is removed at the start of every request and added back only when a reply has
 * an empty list.
 */
package cn.evvibex.lunch.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.Coupon;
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

public class CouponActivity extends BaseActivity {

    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.cb_right)
    CheckBox cbRight;
    @Bind(R.id.layout_right_checkbox)
    LinearLayout layoutRightCheckbox;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.rb_title_a)
    RadioButton rbTitleA;
    @Bind(R.id.rb_title_b)
    RadioButton rbTitleB;
    @Bind(R.id.rb_title_c)
    RadioButton rbTitleC;
    @Bind(R.id.rb_title_d)
    RadioButton rbTitleD;

    @Bind(R.id.rg_title)
    RadioGroup rgTitle;
    @Bind(R.id.listview)
    ListView listview;

    /**
     * Replaced with a new instance on each successful reply rather than updated in place.
     */
    Adapter adapter;
    /**
     * Starts empty so the first adapter, set in InitProcess, has a list before any reply arrives.
     * Each reply reassigns this reference instead of filling it, so an earlier adapter keeps the
     * old list.
     */
    private List<Coupon.DataEntity> couponList = new ArrayList<>();
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    /**
     * Header shown only while the last reply held no coupons. It is inflated once in InitView and
     * reused, which is why each request removes it before possibly adding it again.
     */
    View listviewheader;

    @Override
    public Object InitLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    public void InitView() {
        // Binding must come first because the title bar setup and the list setup below use bound
        // fields.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "我的优惠券", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        View v = getLayoutInflater().inflate(R.layout.layout_blank, null);// 底部空白布局
        // Passing false for isSelectable keeps the footer from being clickable, so taps on it do
        // not reach the item listener.
        listview.addFooterView(v, null, false);
        listviewheader = getLayoutInflater().inflate(R.layout.layout_listview_header, null);

    }

    @Override
    public void InitListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is passed to the list's own adapter, which accounts for header and
                // footer. The id is sent as a string extra under "id", which CouponDetailActivity
                // reads back in onResume.
                Coupon.DataEntity coupon = (Coupon.DataEntity) parent.getItemAtPosition(position);
                CouponActivity.this.startActivity(new Intent(CouponActivity.this, CouponDetailActivity.class)
                        .putExtra("id", coupon.getId() + ""));
            }
        });
    }

    @Override
    public void InitProcess() {
        // The first button is checked before the listener is registered below, so no change event
        // fires for it; the explicit request with status "1" covers that first load.
        rbTitleA.setChecked(true);
        requestNetData_getValidCoupon("1");
        setRbcolor(rbTitleA, rbTitleB, rbTitleC, rbTitleD);
        listview.setAdapter(new Adapter(activity, couponList, R.layout.layout_consurecord_item));
        rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to a status string sent to the server: A to "1", B to "2", C to
                // "4" and D to "3".
                switch (checkedId) {
                    case R.id.rb_title_a:
                        setRbcolor(rbTitleA, rbTitleB, rbTitleC, rbTitleD);
                        requestNetData_getValidCoupon("1");
                        break;
                    case R.id.rb_title_b:
                        setRbcolor(rbTitleA, rbTitleB, rbTitleC, rbTitleD);
                        requestNetData_getValidCoupon("2");
                        break;
                    case R.id.rb_title_c:
                        setRbcolor(rbTitleA, rbTitleB, rbTitleC, rbTitleD);
                        requestNetData_getValidCoupon("4");
                        break;
                    case R.id.rb_title_d:
                        setRbcolor(rbTitleA, rbTitleB, rbTitleC, rbTitleD);
                        requestNetData_getValidCoupon("3");
                        break;
                }
            }
        });
    }

    /**
     * Recolours every given button from its own checked state, using color_FFFFFF for a checked
     * button and color_000000 for the others. For example, after a tap on B, B gets color_FFFFFF
     * and A, C and D get color_000000.
     */
    private void setRbcolor(RadioButton... radioButtons) {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.isChecked()) {
                radioButton.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            } else {
                radioButton.setTextColor(ContextCompat.getColor(this, R.color.color_000000));
            }
        }
    }

    /**
     * Row adapter over Coupon.DataEntity; convert fills one row from one coupon.
     */
    class Adapter extends CommonAdapter<Coupon.DataEntity> {

        public Adapter(Context context, List<Coupon.DataEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, Coupon.DataEntity coupon) {
            holder.setText(R.id.tv_cp_name, coupon.getCouponName());
            // The validity range is shown as two dates from UIHelper.parseDate1 joined by "~".
            holder.setText(R.id.tv_cp_time, UIHelper.parseDate1(coupon.getEffectieTime()) + "~" +
                    UIHelper.parseDate1(coupon.getInvalidTime()));
            // Concatenating with "" turns the amount into a string for setText.
            holder.setText(R.id.tv_cp_money, coupon.getMoney() + "");
        }
    }


    //-------------------------------------------------------------------
    // 按状态获取当前用户的优惠券
    void requestNetData_getValidCoupon(final String status) {
        // Removing the header first keeps it from staying visible over a non-empty result, and
        // from being added a second time when two replies in a row are empty.
        listview.removeHeaderView(listviewheader);
        // This loading dialog stays up until OnFinal dismisses it.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // thread_init fills the POST parameters and returns the endpoint URL.
                // UserServer.getUser() must return a user here, or this line fails before any
                // request is sent.
                params.put("userId", UserServer.getUser().getUserId());
                params.put("status", status);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/selCoupon";
            }

            @Override
            public void OnComplete(String dataJson) throws JSONException {
                Log.e("NetHelper3", dataJson);
                // Only code 0 updates the list. Any other code leaves the previous list and
                // adapter in place, and a reply without an integer "code" makes getInt throw
                // JSONException.
                int code = new JSONObject(dataJson).getInt("code");
                if (code == 0) {
                    Coupon coupon = g.parse(dataJson, Coupon.class);
                    // A null data field also leaves the previous list on screen.
                    if (coupon.getData() != null) {
                        couponList = coupon.getData();
                        if (couponList.size() >= 0) {
                            adapter = new Adapter(activity, couponList, R.layout.layout_coupon_item);
                            listview.setAdapter(adapter);
                        }
                        // An empty result shows the header in place of rows; for example, zero
                        // coupons for status "3" leaves only the header and footer.
                        if (couponList.size() == 0) {
                            listview.addHeaderView(listviewheader, null, false);
                        }
                    }
                }
            }

            @Override
            public void OnFinal() {
                // Closes the dialog opened at the start of this request, after the base class's
                // own final step.
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }


}
