/*
 * Shows where an order's meal is picked up and lets the user navigate there, call the number from
 * the machine detail, and add or remove the spot from their collection. InitProcess turns the
 * "data" extra into model and fills the id, opening hours and address. It then fires an isCollect
 * POST and a machine-detail GET, both keyed by model's machine id. The detail reply fills
 * machineModel, which the navigation row and the phone link need. The collect reply sets the right
 * title text, and updateTitle reads that text as the collected state and flips it.
 */
package cn.evvibex.lunch.order;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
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
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.amap.route.RouteActivity;
import cn.evvibex.lunch.bean.MachineModel;
import cn.evvibex.lunch.bean.OrderModel;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCheckMealLocActivity extends BaseActivity {
    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.tv_open_time)
    TextView tvOpenTime;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Holds the right-hand title bar text; updateTitle reads its current value, 收藏 or 取消收藏, as the
     * collect state.
     */
    @Bind(R.id.tv_right)
    TextView tvRitle;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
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
    @Bind(R.id.item_Navi)
    LinearLayout itemNavi;
    @Bind(R.id.item_phone)
    LinearLayout itemPhone;
    /**
     * Set in InitProcess; every request reads its machine id, so it must be assigned before any of
     * them runs.
     */
    OrderModel model;
    /**
     * Built from the detail reply's data object; it supplies the route end point and the phone
     * number.
     */
    MachineModel machineModel;

    @Override
    public Object InitLayout() {
        return R.layout.activity_check_meal_loc;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // The right text starts as 收藏 (collect) until isCollect answers; tapping it sends the
        // collect request, while the left button closes the screen.
        UIHelper.initTitleBar(activity, "", "取餐点", "收藏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNetData_addUserCollectList();
            }
        });
    }

    @Override
    public void InitListener() {
        LinearLayout item_Navi = (LinearLayout) findViewById(R.id.item_Navi);
        item_Navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // machineModel is assigned only when the detail request returns code 0, and
                // g.location_bd only on a location fix; until both are there the item does
                // nothing. Double.valueOf needs its lat and lng to be numeric strings.
                if (machineModel == null || g.location_bd == null) {
                    return;
                }
                Intent intent = new Intent(activity, RouteActivity.class);
                // startX and endX carry latitudes and startY and endY carry longitudes; the start
                // is the current location and the end is the machine.
                intent.putExtra("startX", g.location_bd.getLatitude());
                intent.putExtra("startY", g.location_bd.getLongitude());
                intent.putExtra("endX", Double.valueOf(machineModel.getLat()));
                intent.putExtra("endY", Double.valueOf(machineModel.getLng()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void InitProcess() {
        String data = getIntent().getStringExtra("data");//OrderModel
        model = g.parse(data, OrderModel.class);

        // Concatenating with an empty string hands setText a String whatever type the getter
        // returns; a null value shows as "null".
        tvId.setText("" + model.getEquipmentNo());
        // Both ranges share one line; for example, amFrom 10:30, amTo 13:00, pmFrom 17:00 and pmTo
        // 19:30 give 上午：10:30-13:00    下午：17:00-19:30.
        tvOpenTime.setText("上午：" + model.getAmFrom() + "-" + model.getAmTo() + "    下午：" + model.getPmFrom() + "-" + model.getPmTo());
        tvAddress.setText(model.getMealAddr());

        requestNetData_isCollect();


        // Runs alongside the isCollect request; each request shows the loading dialog when it
        // starts and dismisses it in OnFinal.
        requestNetData_detail("" + model.getMachineId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Asks whether this user has collected this machine. Only a code 0 reply changes the label: to
     * 取消收藏 when data is true and to 收藏 when it is false.
     */
    void requestNetData_isCollect() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_wait), false);

        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {

                map.put("userId", UserServer.getUser().getUserId());
                map.put("machineId", "" + model.getMachineId());
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/isCollect";
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                JSONObject obj = new JSONObject(response);
                int code = obj.getInt("code");

                if (code == 0) {
                    boolean data = obj.getBoolean("data");
                    if (data) {
                        tvRitle.setText("取消收藏");
                    } else {
                        tvRitle.setText("收藏");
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

    /**
     * Posts the collect request with collecType 2. The request carries no add-or-remove flag. On
     * code 0 updateTitle flips the label locally, and any other code leaves it unchanged.
     */
    void requestNetData_addUserCollectList() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_wait), false);

        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("userId", UserServer.getUser().getUserId());
                map.put("machineId", "" + model.getMachineId());
                map.put("collecType", "2");
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/addUserCollectList";
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                JSONObject obj = new JSONObject(response);
                int code = obj.getInt("code");

                if (code == 0) {
                    updateTitle();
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
     * Treats the label text as state: exactly 收藏 shows 收藏成功 and switches to 取消收藏; any other text
     * shows 取消收藏成功 and switches back to 收藏.
     */
    private void updateTitle() {
        if (tvRitle.getText().equals("收藏")) {
            Utils.showToastShort(activity, "收藏成功");
            tvRitle.setText("取消收藏");
        } else {
            Utils.showToastShort(activity, "取消收藏成功");
            tvRitle.setText("收藏");
        }
    }

    /**
     * Substitutes the id into the path, so machineId 42 gives .../getMachineDetail/42; no form
     * fields are sent.
     */
    void requestNetData_detail(final String machineId) {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_wait), false);

        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                return ApiConfig.WEB_HOST + "/webapp/franchisee/franchisee-info/getMachineDetail/{machineId}".replace("{machineId}", machineId);
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                JSONObject obj = new JSONObject(response);
                // data is read before code is checked, so a reply without a data object makes
                // getJSONObject throw a JSONException whatever the code is.
                JSONObject data = obj.getJSONObject("data");
                int code = obj.getInt("code");
                if (code == 0) {
                    machineModel = g.parse(data.toString(), MachineModel.class);

                    // phone is final so the click listener can capture it; a null phone number
                    // becomes the text null.
                    final String phone = "" + machineModel.getFranPhone();//处理电话
                    tvPhone.setText(phone);
                    tvPhone.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    tvPhone.setOnClickListener(new View.OnClickListener() { // 单击事件
                        @Override
                        public void onClick(View v) {
                            // 用intent启动拨打电话
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_GET();
    }
}
