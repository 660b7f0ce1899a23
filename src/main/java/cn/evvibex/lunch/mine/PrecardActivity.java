/*
 * Shows the user's card screen. On every resume it fetches which cards the user has, then shows
 * cardA, cardC or the add view, along with a tip. The same reply sets status and nstatus, which
 * the add icon and the add view pass on to CardTypeActivity. Tapping a shown card opens
 * CardhomeActivity with type "1" or "2". The request callback writes the same bound fields that
 * InitView and InitListener use.
 */
package cn.evvibex.lunch.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import cn.evvibex.lunch.bean.CheckCard;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrecardActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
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
    @Bind(R.id.card_A)
    LinearLayout cardA;
    @Bind(R.id.card_C)
    LinearLayout cardC;
    @Bind(R.id.view_add)
    LinearLayout viewAdd;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.fl)
    FrameLayout fl;
    /**
     * Null until a reply sets it: "4" when isA is "true", otherwise "1", "2", "3" or "5" from
     * isA's review text. An isA value that matches none of these leaves the previous value in
     * place.
     */
    private String status;
    /**
     * Starts empty and is only ever set to "0", when isA is not "true". Nothing here sets it back,
     * so a later reply with isA "true" keeps "0".
     */
    private String nstatus = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here refreshes the cards each time the screen returns to the front, for
        // example after coming back from CardTypeActivity.
        requestNetData_getAvailableCard();
    }

    @Override
    public Object InitLayout() {
        return R.layout.activity_precard_main;
    }

    @Override
    public void InitView() {
        // Must run before ivRight is read below, since the bound fields are null until it does.
        ButterKnife.bind(this);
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
        ivRight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.addcard));

    }

    @Override
    public void InitListener() {
        cardA.setOnClickListener(this);
        cardC.setOnClickListener(this);
        // Both this icon and viewAdd start CardTypeActivity with the current values. A tap before
        // the first reply sends a null status and an empty nstatus.
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrecardActivity.this, CardTypeActivity.class);
                intent.putExtra("status", status);
                intent.putExtra("nstatus", nstatus);
                startActivity(intent);
            }
        });
        viewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrecardActivity.this, CardTypeActivity.class);
                intent.putExtra("status", status);
                intent.putExtra("nstatus", nstatus);
                startActivity(intent);
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    void requestNetData_getAvailableCard() {
        // Shows fl and hides all three areas before the reply, so cards from an earlier load are
        // not left on screen while the request is pending.
        fl.setVisibility(View.VISIBLE);
        viewAdd.setVisibility(View.GONE);
        cardA.setVisibility(View.GONE);
        cardC.setVisibility(View.GONE);
        new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                // The {userId} placeholder is replaced with the logged-in user's id; for example,
                // id 42 gives WEB_HOST + "/webapp/card/getAvailableCard/42".
                return ApiConfig.WEB_HOST + "/webapp/card/getAvailableCard/{userId}".replace("{userId}", UserServer.getUser().getUserId());
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                // fl is hidden only for a non-empty reply. On an empty reply it stays shown, and
                // the JSONObject parse below throws JSONException.
                if (result != null && !result.isEmpty()) {
                    fl.setVisibility(View.GONE);
                }
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                // Only codes 0 and 1 are handled. Any other code leaves the three areas hidden, as
                // they were set before the request.
                switch (code) {
                    case 0:
                        CheckCard cc = g.parse(result, CheckCard.class);
                        // The add view appears only when neither isA nor isC is exactly "true".
                        // Example: isA "已拒绝" with isC "false" gives viewAdd visible, cardA and
                        // cardC hidden, nstatus "0", status "3" and the rejection tip.
                        if (cc.getData().getIsA().equals("true") || cc.getData().getIsC().equals("true")) {
                            viewAdd.setVisibility(View.GONE);
                        } else {
                            viewAdd.setVisibility(View.VISIBLE);
                        }
                        if (cc.getData().getIsA().equals("true")) {
                            cardA.setVisibility(View.VISIBLE);
                            PrecardActivity.this.status = "4";
                        } else {
                            nstatus = "0";
                            cardA.setVisibility(View.GONE);
                        }
                        if (cc.getData().getIsC().equals("true")) {
                            cardC.setVisibility(View.VISIBLE);
                        } else {
                            cardC.setVisibility(View.GONE);
                        }
                        // Reads isA again, this time as a review state. "true" and any unlisted
                        // text fall to default, which changes only the tip, so status keeps the
                        // "4" set above.
                        switch (cc.getData().getIsA()) {
                            case "待审核":
                                PrecardActivity.this.status = "1";
                                tvTip.setText("您申请的卡片正在审核，请耐心等待审核~");
                                break;
                            case "已审核":
                                PrecardActivity.this.status = "2";
                                tvTip.setText("您申请的卡片已经审核，请稍候~");
                                break;
                            case "已拒绝":
                                PrecardActivity.this.status = "3";
                                tvTip.setText("您申请的卡片已经被拒绝了，请重新申请哦~");
                                break;
                            case "禁用":
                                PrecardActivity.this.status = "5";
                                tvTip.setText("您申请的卡片已经被禁用，请联系客服哦~");
                                break;
                            default:
                                tvTip.setText("您还没有可用的储值卡,赶快添加吧！");
                                break;

                        }
                        break;
                    case 1:
                        Utils.showToastShort(activity, "查询失败");
                        break;
                }
            }


            @Override
            public void OnFinal() {
                super.OnFinal();

            }

        }.start_GET();
    }

    @Override
    public void onClick(View v) {
        // card_A opens CardhomeActivity with type "1" and card_C with type "2". Clicks from any
        // other id are ignored.
        switch (v.getId()) {
            case R.id.card_A:
                Intent intent = new Intent(PrecardActivity.this, CardhomeActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.card_C:
                intent = new Intent(PrecardActivity.this, CardhomeActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }
}
