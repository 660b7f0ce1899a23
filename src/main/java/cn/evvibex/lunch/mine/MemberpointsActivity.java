/*
 * Shows the signed-in user's points balance and points used, with links to the points record and a
 * points lottery page. On each resume, requestNetData_getUserIntegral posts the user id. On
 * success it writes the first returned row into both text views and into the cached user from
 * UserServer. InitView binds the views before InitListener attaches the two click handlers. Any
 * other code is shown as a toast with the server's msg text.
 */
package cn.evvibex.lunch.mine;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import cn.evvibex.lunch.WebViewActivity;
import cn.evvibex.lunch.bean.Integral;
import cn.evvibex.lunch.g;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberpointsActivity extends BaseActivity {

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
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.tv_integral_used)
    TextView tvIntegralUsed;
    @Bind(R.id.btn_award)
    Button btnAward;
    @Bind(R.id.tv_integral_record)
    TextView tvIntegralRecord;

    @Override
    public Object InitLayout() {
        return R.layout.activity_memberpoints;
    }

    @Override
    public void InitView() {
        // Binding comes first because InitListener and the request callback use the bound fields.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "我的积分", "",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The title bar's back button simply finishes this screen.
                        finish();
                    }
                }, null);
    }

    @Override
    public void InitListener() {

        tvIntegralRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MemberpointsActivity.this, IntegralActivity.class));
            }
        });

        btnAward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", "积分抽奖");
                // The user id is spliced into the query: id "1001" gives WEB_HOST_H5 +
                // "my_cj.jsp?userId=1001". The title and url travel as extras to WebViewActivity.
                intent.putExtra("url", ApiConfig.WEB_HOST_H5 + "my_cj.jsp?userId={userId}".replace("{userId}", UserServer.getUser().getUserId()));
                startActivity(intent);
            }
        });

    }

    @Override
    public void InitProcess() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a balance changed elsewhere shows after returning to this
        // screen.
        requestNetData_getUserIntegral(UserServer.getUser().getUserId());
    }


    /**
     * 获取用户积分
     *
     * @param userId
     */
    void requestNetData_getUserIntegral(final String userId) {

        new NetHelper3(requestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // Unlike the sub-card request, the id travels as a POST parameter rather than in
                // the path.
                map.put("userId", userId);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/getUserIntegral";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                Log.e("NetHelper3", result);
                // The code is read from a plain JSONObject first; the full Integral model is
                // parsed only when code is 0.
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                switch (code) {
                    case 0:
                        Integral integral = g.parse(result, Integral.class);
                        // Only the first row is used; its integral and usedIntegral are strings,
                        // for example "120" and "30".
                        tvIntegral.setText(integral.getData().getRows().get(0).getIntegral());
                        tvIntegralUsed.setText(integral.getData().getRows().get(0).getUsedIntegral());
                        // The cached user keeps points as an int, so the string is parsed: "120"
                        // becomes 120.
                        UserServer.getUser().setIntegral(Integer.parseInt(integral.getData().getRows().get(0).getIntegral()));
                        break;
                    default:
                        Utils.showToastShort(activity, obj.getString("msg"));
                        break;
                }

            }

        }.start_POST();
    }
}
