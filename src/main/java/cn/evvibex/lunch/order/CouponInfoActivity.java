/*
 * Shows the coupons that can be used against an order amount and hands the picked one back to the
 * calling screen. The amount comes in as the "amount" intent extra, and each resume posts it with
 * the user id to the getValidCoupon endpoint. A reply with code 0 is parsed into Coupon and shown
 * through the inner Adapter. Tapping a row, either title bar button and back all go through
 * returnItem, which sets RESULT_OK in both of its branches, so the chosen coupon, or none, travels
 * only in the extras.
 */
package cn.evvibex.lunch.order;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponInfoActivity extends BaseActivity
{
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.cb_right)
    CheckBox cbRight;
    @Bind(R.id.layout_right_checkbox)
    LinearLayout layoutRightCheckbox;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.listview)
    ListView listview;

    /**
     * Holds the rows of the latest successful reply. It stays null until one arrives, and each
     * later reply replaces it wholesale.
     */
    private List<Coupon.DataEntity> couponList;

    @Override
    public Object InitLayout()
    {
        return R.layout.activity_coupon_info;
    }

    @Override
    public void InitView()
    {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity,"","优惠券信息","取消",
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        returnItem(null);
                        finish();
                    }
                },
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        returnItem(null);
                        finish();
                    }
                });
        // The header and footer shift adapter positions by one, so clicks must go through
        // parent.getItemAtPosition rather than indexing couponList. Both are added here, before
        // OnComplete sets any adapter, because older ListView versions reject headers added after
        // setAdapter. Each is a view of its own, since a view can sit in the list only once.
        View blankView = getLayoutInflater().inflate(R.layout.layout_blank,null);
        listview.addHeaderView(blankView);
        listview.addFooterView(getLayoutInflater().inflate(R.layout.layout_blank,null));
    }

    @Override
    public void InitListener()
    {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position counts the header row, so the first coupon arrives as 1 and
                // getItemAtPosition maps it to couponList.get(0). A header or footer added with no
                // data object yields null, which returnItem treats as choosing no coupon.
                Coupon.DataEntity entity = (Coupon.DataEntity) parent.getItemAtPosition(position);
                returnItem(entity);
                finish();
            }
        });
    }

    @Override
    public void InitProcess()
    {
        // Read once here and passed to each request made in onResume, where thread_init parses it
        // as a float before sending.
        amount = getIntent().getStringExtra("amount");
    }

    @Override
    public void onBackPressed()
    {
        // Clears any coupon choice before the default back handling closes the activity.
        returnItem(null);
        super.onBackPressed();
    }

    /**
     * Both branches set RESULT_OK, so the caller tells "no coupon" apart by the empty couponId and
     * couponDed. userCouponId is present only when a coupon was picked. Ids and money go out as
     * strings built by concatenation.
     */
    void returnItem(Coupon.DataEntity entity)
    {
        Intent intent = new Intent();
        if (entity != null)
        {
            intent.putExtra("userCouponId", "" + entity.getId());
            intent.putExtra("couponId", "" + entity.getCouponId());
            intent.putExtra("couponDed", "" + entity.getMoney());
            setResult(RESULT_OK, intent);
        }
        else
        {
            intent.putExtra("couponId", "");
            intent.putExtra("couponDed", "");
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so the list is fetched again each time the screen comes back to
        // the front.
        requestNetData_getValidCoupon(amount);
    }

    /**
     * Starts as the empty string and is overwritten in InitProcess from the intent.
     */
    private String amount = "";

    void requestNetData_getValidCoupon(final String amount)
    {
        // The loading dialog opened here is closed in OnFinal.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        NetHelper3 netHelper3 = new NetHelper3(mRequestQueue)
        {
            @Override
            public String thread_init(Map<String, String> params)
            {
                // fails early if amount is not a number
                Float.valueOf(amount);
                params.put("fId", UserServer.getUser().getUserId());
                params.put("amount", amount);
                // Returns the endpoint URL. The fId and amount entries put into params above go
                // with the POST.
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/getValidCoupon";
            }

            @Override
            public void OnComplete(String jstring) throws JSONException
            {
                Log.e("NetHelper3", jstring);
                JSONObject jobj = new JSONObject(jstring);
                // Only code 0 leads to any change; any other code leaves the current list as it
                // is.
                int code = jobj.getInt("code");
                if (code == 0)
                {
                    Coupon coupon = g.parse(jstring, Coupon.class);
                    // A null data field keeps the previous couponList and adapter.
                    if (coupon.getData() != null)
                    {
                        couponList = coupon.getData();
                        if (couponList.size() >= 0)
                        {
                            // A new Adapter is set on each successful reply, so the list shows
                            // exactly the latest rows.
                            listview.setAdapter(new Adapter(activity, couponList, R.layout.layout_coupon_item));
                        }
                    }
                }
            }

            @Override
            public void OnFinal()
            {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        };
        netHelper3.start_POST();
    }

    /**
     * Fills one layout_coupon_item row per coupon; convert sets the three text views of a row.
     */
    class Adapter extends CommonAdapter<Coupon.DataEntity>
    {

        public Adapter(Context context, List<Coupon.DataEntity> datas, int layoutId)
        {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, Coupon.DataEntity dataEntity)
        {
            holder.setText(R.id.tv_cp_name, dataEntity.getCouponName());
            // Shows the validity span as start~end, with each end formatted by
            // UIHelper.parseDate1.
            holder.setText(R.id.tv_cp_time, UIHelper.parseDate1(dataEntity.getEffectieTime()) + "~" + UIHelper.parseDate1(dataEntity.getInvalidTime()));
            holder.setText(R.id.tv_cp_money, "" + dataEntity.getMoney());
        }
    }
}
