/*
 * Screen for changing the signed-in user's login password. InitView binds the views and sets a
 * title bar whose back action finishes the activity. InitListener then attaches click handlers to
 * the commit button and the forgot-password link, so it relies on that bind. Commit reads the old
 * and new passwords and runs checkInfo, and only if it passes does requestNetData_updatePassword
 * post them with the user id. A success code signs the user out and returns to the main screen,
 * while the forgot-password link opens ForgetpassActivity with the user's phone number.
 */
package cn.evvibex.lunch.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.ForgetpassActivity;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.utils.RegexUtils;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginpassActivity extends BaseActivity {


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
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_old_password)
    EditText etOldPassword;
    @Bind(R.id.et_password_again)
    EditText etPasswordAgain;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.tv_forgetpass)
    TextView tvForgetpass;

    @Override
    public Object InitLayout() {
        return R.layout.activity_changeloginpass;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "修改登录密码", "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish closes this screen directly rather than going through onBackPressed as
                // the card screens do.
                finish();
            }
        }, null);

    }

    @Override
    public void InitListener() {
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values sent are trimmed, and checkInfo checks the new one's length trimmed.
                String pass=etOldPassword.getText().toString().trim();
                String newpass=etPassword.getText().toString().trim();
                // Validation reads the field texts again rather than these locals, and the request
                // goes out only after every check passes.
                if (checkInfo()) {
                    requestNetData_updatePassword(pass,newpass);

                }
            }
        });
        tvForgetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(activity,ForgetpassActivity.class);
                // The phone comes from the signed-in user held by UserServer and is passed under
                // the "phone" extra.
                intent.putExtra("phone",UserServer.getUser().getTelephone());
                startActivity(intent);
            }
        });

    }

    /**
     * Checks run in order and stop at the first failure, showing one toast: empties, then
     * mismatch, then length, then Chinese characters. Emptiness and the match are tested on raw
     * text while length is trimmed. So "abc123 " against "abc123" fails as a mismatch, and "ab   "
     * entered twice fails on its trimmed length of 2.
     */
    private boolean checkInfo() {
        boolean isok = false;
        if (etOldPassword.getText().toString().isEmpty()) {
            Utils.showToastShort(activity, "请输入旧密码~");
        } else if (etPassword.getText().toString().isEmpty()) {
            Utils.showToastShort(activity, "请输入新密码~");
        } else if (etPasswordAgain.getText().toString().isEmpty()) {
            Utils.showToastShort(activity, "请输入确认密码~");
        } else if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
            Utils.showToastShort(activity, "两次输入的新密码不一致，请检查~");
        } else if (etPassword.getText().toString().trim().length() < 6 || etPassword.getText().toString().trim().length() > 16) {
            Utils.showToastShort(activity, "密码长度为6-16位，请检查~");
        } else if (RegexUtils.checkChinese(etPasswordAgain.getText().toString()) || RegexUtils.checkChinese(etPassword.getText().toString())) {
            Utils.showToastShort(activity, "请勿输入中文字符~");
        } else {
            isok = true;
        }
        return isok;
    }

    @Override
    public void InitProcess() {
    }
    /**
     * Posts the user id as fId, the old password under password and the new one under newpassword,
     * and the reply is handled in OnComplete.
     */
    private void requestNetData_updatePassword(String pass,String newpass){

        new NetHelper3(requestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("fId", UserServer.getUser().getUserId());
                map.put("newpassword", newpass);
                map.put("password", pass);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/updatePassword";
            }

            @Override
            public void OnComplete(String json) throws JSONException {
                Utils.dismissLoadingDialog();
                JSONObject rootJJson = new JSONObject(json);
                // On code 0, UserServer.exit runs and a toast asks the user to log in again. The
                // main screen then starts and finish drops this one.
                if (rootJJson.getInt("code") == 0) {
                    UserServer.exit();
                    Utils.showToastShort(activity,"登录密码已修改，请重新登录~");
                    UIHelper.startMainActivity(activity);
                    finish();
                }
                else if (rootJJson.getInt("code") ==10002){
                    Utils.dismissLoadingDialog();
                    Utils.showToastShort(getApplicationContext(), rootJJson.get("msg").toString());
                }
            }
        }.start_POST();
    }
}
