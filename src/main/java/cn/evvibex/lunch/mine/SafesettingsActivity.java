/*
 * Settings screen with two entries. The login-password entry opens ChangeLoginpassActivity at
 * once. The pay-password entry first asks the server to send a verification SMS and opens
 * ValiPaypassActivity only when that request answers with code 0. Views are found in InitView and
 * given listeners in InitListener, which BaseActivity calls in that order.
 */
package cn.evvibex.lunch.mine;

import android.content.Intent;
import android.view.View;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全设置: leads to changing the login password and the pay password.
 */
public class SafesettingsActivity extends BaseActivity {

    private View item_changeloginpass;
    private View item_changepaypass;

    @Override
    public Object InitLayout() {
        return R.layout.activity_safesettings;
    }

    @Override
    public void InitView() {
        UIHelper.initTitleBar(activity, "", "安全设置", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Looked up here because InitListener, which attaches the click handlers, runs after
        // InitView.
        item_changeloginpass = findViewById(R.id.item_changeloginpass);
        item_changepaypass = findViewById(R.id.item_changepaypass);
    }

    @Override
    public void InitListener() {
        item_changeloginpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login password is changed without any SMS step first.
                startActivity(new Intent(activity, ChangeLoginpassActivity.class));
            }
        });
        item_changepaypass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ValiPaypassActivity starts its countdown on entry, so the SMS is sent first.
                requestNetData_userCheck(UserServer.getUser().getUserId());
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    /**
     * 发送手机验证短信, then opens ValiPaypassActivity on code 0.
     */
    void requestNetData_userCheck(final String fId) {
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // fId carries the current user's id.
                map.put("fId", fId);
                return ApiConfig.WEB_HOST + ApiConfig.Api.userCheck;
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                int code = object.getInt("code");
                // Only code 0 opens ValiPaypassActivity. Any other code shows the server's msg
                // (empty text if there is none) and stays on this screen.
                if (code == 0) {
                    Utils.showToastShort(activity, "验证短信已发送至您手机！");
                    startActivity(new Intent(activity, ValiPaypassActivity.class));
                } else {
                    Utils.showToastShort(activity, object.optString("msg"));
                }
            }
        }.start_POST();
    }
}
