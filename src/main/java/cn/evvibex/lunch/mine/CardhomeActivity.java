/*
 * Shows a stored-value card screen that fetches the user's card of a given type over HTTP on each
 * resume and fills in the balance, the credit and the vice-card label. InitView binds the views
 * and labels the card kind from the "type" extra. InitListener attaches one click handler to the
 * menu items, and onClick opens follow-up screens, passing the loaded card id as parentId to two
 * of them. The network callback writes to bound views and to parentId, so binding must happen
 * before the first response arrives.
 */
package cn.evvibex.lunch.mine;

import android.content.Intent;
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
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.CardModel;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardhomeActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.tv_yo)
    TextView tvYo;
    @Bind(R.id.tv_over)
    TextView tvOver;

    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_bind)
    TextView tvBind;
    @Bind(R.id.tv_check)
    TextView tvCheck;
    @Bind(R.id.item_order)
    LinearLayout itemOrder;
    @Bind(R.id.item_cashin)
    LinearLayout itemCashin;
    @Bind(R.id.item_cashout)
    LinearLayout itemCashout;
    @Bind(R.id.item_manage)
    LinearLayout itemManage;
    @Bind(R.id.item_missing)
    LinearLayout itemMissing;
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
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;


    /**
     * Assigned from the "type" extra in InitView, for the title switch, and again in onResume.
     * parentId stays empty until a card has loaded.
     */
    private String type = "";
    private String parentId = "";

    @Override
    public Object InitLayout() {
        // The layout the @Bind fields refer to; every bound id must exist in it or binding fails.
        return R.layout.activity_cardhome;
    }


    @Override
    public void InitView() {
        // Fills the @Bind fields; tvYo just below and every listener set in InitListener depend on
        // it.
        ButterKnife.bind(this);
        //初始化标题
        UIHelper.initTitleBar(activity, "", "储值卡", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // "1" shows the unit card label and "2" the family card label. Any other value shows the
        // virtual main card label.
        type = getIntent().getStringExtra("type");
        // The "type" extra is required, because a switch on a null String throws
        // NullPointerException.
        switch (type) {
            case "1":
                tvYo.setText("单位卡");
                break;
            case "2":
                tvYo.setText("家庭卡");
                break;
            default:
                tvYo.setText("虚拟主卡");
                break;
        }
    }

    @Override
    public void InitListener() {
        // Registers this activity as the listener for all seven views; onClick tells them apart by
        // view id.
        itemOrder.setOnClickListener(this);
        itemCashout.setOnClickListener(this);
        itemCashin.setOnClickListener(this);
        itemManage.setOnClickListener(this);
        itemMissing.setOnClickListener(this);
        tvBind.setOnClickListener(this);
        tvCheck.setOnClickListener(this);
    }

    @Override
    public void InitProcess() {


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check:
                startActivity(new Intent(this, ConsuRecordActivity.class));
                break;
            case R.id.item_cashin:
                startActivity(new Intent(this, PaymentActivity.class));
                break;
            case R.id.item_manage:
                // This screen and SetPhoneActivity both receive parentId, so a tap before a
                // successful load sends them an empty string.
                startActivity(new Intent(this, ManageSupcardActivity.class)
                        .putExtra("parentId", parentId));
                break;
            case R.id.item_missing:
                startActivity(new Intent(this, CardmissingActivity.class));
                break;
            case R.id.tv_bind:
                startActivity(new Intent(this, SetPhoneActivity.class)
                        .putExtra("parentId", parentId));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read and re-requested on every resume, so coming back from any screen opened in
        // onClick reloads the balance; the status argument here is always "4".
        type = getIntent().getStringExtra("type");
        requestNetData_getCard(type, "4");
    }


    /**
     * Shows a loading dialog, then runs an anonymous NetHelper3 subclass that supplies the URL,
     * the result handler and the cleanup. The parameters are final because the inner class
     * captures them.
     */
    void requestNetData_getCard(final String type, final String status) {
        Utils.showLoadingDialog(activity, R.string.common_wait, false);
        new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> map) {
                String url = ApiConfig.WEB_HOST + "/webapp/card/getCard/{userId}/{type}/{status}";
                // Each placeholder is replaced literally; for user id u7, type "2" and status "4",
                // the path after ApiConfig.WEB_HOST becomes /webapp/card/getCard/u7/2/4.
                url = url.replace("{userId}", UserServer.getUser().getUserId())
                        .replace("{type}", type)
                        .replace("{status}", status);
                return url;
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject res = new JSONObject(result);
                int code = res.getInt("code");
                // Code 0 fills the screen, code 1 shows the server's msg, and any other code
                // changes nothing. A body without an integer code throws JSONException out of this
                // method.
                switch (code) {
                    case 0:
                        Log.e("NetHelper3", res.getString("data"));
                        CardModel model = g.parse(res.getString("data"), CardModel.class);
                        tvOver.setText(model.getMoney());
                        tvAmount.setText(model.getAvailableCredit());
                        // A count of one or more vice cards gives the bind-new label; zero or a
                        // negative count gives the not-bound label.
                        if (model.getViceCardCount() > 0) {
                            tvBind.setText("绑定新副卡");
                        } else {
                            tvBind.setText("未绑定副卡");
                        }
                        // Concatenation turns the id into the string that onClick later sends as
                        // the parentId extra.
                        parentId = model.getId() + "";
                        break;
                    case 1:
                        Utils.showToastShort(activity, res.getString("msg"));
                        break;
                }
            }

            // Closes the dialog opened at the start of requestNetData_getCard.
            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }

        }.start_GET();
    }
}
