/*
 * Signs a user in with a phone number and password. A submit click trims both fields and validates
 * them with CheckInfo, then POSTs them to the login endpoint. On code 0 the parsed LoginResult is
 * stored, and a second request fetches the profile by its fUid. That profile is stored, its
 * telephone is saved as the username, and the main screen opens. The loading dialog spans both
 * requests and is closed by whichever step ends the chain.
 */
package cn.evvibex.lunch;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.bean.LoginResult;
import cn.evvibex.lunch.bean.User;
import cn.evvibex.lunch.utils.RegexUtils;
import cn.evvibex.lunch.utils.UtilsTipView;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /*****************************************布局变量*******************************************/

    @Bind(R.id.et_input_username)
    EditText etInputUsername;
    @Bind(R.id.et_input_password)
    EditText etInputPassword;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tv_forgetpass)
    TextView tvForgetpass;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.iv_sina)
    ImageView ivSina;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.iv_qq)
    ImageView ivQq;

    /*****************************************数据变量*******************************************/

    private String username, password;

    @Override
    public boolean getSystemBarColor(Map<String, Object> map) {
        return true;
    }

    @Override
    public Object InitLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void InitView() {
	/*** Bind ***/
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void InitListener() {

        // The left title action closes this screen. The right action opens RegisterActivity
        // without finishing this one.
        UIHelper.initTitleBar(activity, "", "登录", "注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RegisterActivity.class);
                startActivity(intent);
            }
        });

        // The three social sign-in icons only show a toast and start no sign-in.
        ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.ShowToastCustom(activity,"暂未开放~");
            }
        });

        ivSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.ShowToastCustom(activity,"暂未开放~");
            }
        });
        ivWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.ShowToastCustom(activity,"暂未开放~");
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed before validation and before the request, so surrounding
                // spaces never reach the server.
                username = etInputUsername.getText().toString().trim();
                password = etInputPassword.getText().toString().trim();
                if (CheckInfo()) {
                    // Connectivity is checked only after validation passes. An offline device gets
                    // a toast and no dialog.
                    if (Utils.isNetworkConnected(activity)) {
                        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
                        requestNetData_login();
                    } else {
                        Utils.showToastShort(activity, R.string.common_network_expection);
                    }
                }
            }
        });

        tvForgetpass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only length is checked, not digits: any 11-character text, e.g. "abcdefghijk",
                // is passed on as the phone. Input of length 5 gets the 11-digit prompt.
                if (etInputUsername.getText().toString().trim().isEmpty()) {
                    Utils.showToastShort(activity, "输入您的手机账号才能找回哦~");
                } else if (etInputUsername.getText().toString().trim().length() == 11) {
                    Intent intent = new Intent(LoginActivity.this, ForgetpassActivity.class);
                    intent.putExtra("phone", etInputUsername.getText().toString().trim());
                    startActivity(intent);
                } else {
                    Utils.showToastShort(activity, "请输入11位手机号码~");
                }

            }
        });
    }

    @Override
    public void InitProcess() {

        // Prefills the last saved login name and places the cursor at its end.
        String username = UserServer.getUserName(activity);
        etInputUsername.setText(username);
        etInputUsername.setSelection(username.length());
	/****************************************
	 * 
	 * 开发Debug模式
	 * 
	 ****************************************/
        if (g.DEBUG) {
            // With the debug flag on, fixed sample values replace the restored name and fill the
            // password field.
            etInputUsername.setText("10000000000");
            etInputPassword.setText("PASSWORD_PLACEHOLDER");
        }
    }

    /**
     * Checks in order and reports only the first problem, as a tip in R.id.layout_tip: empty
     * phone, then empty password, then Chinese characters in the password. The phone's format is
     * not checked. The method returns false as soon as one check fails.
     */
    boolean CheckInfo() {

        boolean bValid = true;

        if (username.isEmpty()) {
            UtilsTipView.getInstance().play(activity, (ViewGroup) activity.findViewById(R.id.layout_tip), "请输入手机号", null);
            bValid = false;
        } else if (password.isEmpty()) {
            UtilsTipView.getInstance().play(activity, (ViewGroup) activity.findViewById(R.id.layout_tip), "请输入密码", null);
            bValid = false;
        } else if (RegexUtils.checkChinese(password)) {
            UtilsTipView.getInstance().play(activity, (ViewGroup) activity.findViewById(R.id.layout_tip), "请勿输入中文字符", null);
            bValid = false;
        }

        return bValid;
    }

    /*****************************************
     * 请求数据
     ****************************************/

    void requestNetData_login() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper3(requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("telephone", username);
                params.put("password", password);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/login";
            }

            @Override
            public void OnComplete(String data) throws JSONException {
                JSONObject json = new JSONObject(data);
                int code = json.getInt("code");
                if (code == 0) {
            /*****************************************
             *  获取用户信息
             ****************************************/
                    LoginResult result=g.parse(json.getString("data"), LoginResult.class);
                    // The fUid of this stored result is the key for the follow-up profile request.
                    UserServer.setLoginResult(result);
                    // The dialog is left open on this path. requestNetData_selectUserDate closes
                    // it.
                    requestNetData_selectUserDate(result.getfUid());

                    g.bUpdateOrder = true;// 重新刷新订单列表
                } else {
                    // A non-zero code shows the server's msg as a tip and closes the dialog,
                    // leaving the user on this screen.
                    UtilsTipView.getInstance().play(activity, (ViewGroup) activity.findViewById(R.id.layout_tip), json.getString("msg"),
                            null);
                    Utils.dismissLoadingDialog();
                }
            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                // Errors close the dialog after the base OnError handling and add no message here.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    void requestNetData_selectUserDate(final String fid){
        new NetHelper3(requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("fId", fid);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/selectUserDate";
            }
            @Override
            public void OnComplete(String data) throws JSONException {

                // Dismissed on entry for every completed response. A non-zero code then leaves the
                // user here with no message.
                Utils.dismissLoadingDialog();

                JSONObject json = new JSONObject(data);
                int code = json.getInt("code");
                if (code == 0) {
                    User mUser = g.parse(json.getString("data"), User.class);
                    UserServer.setUser(mUser);
                    /*****************************************
                     *  保存用户名称
                     ****************************************/
                    UserServer.saveUserName(activity,mUser.getTelephone());
                    UIHelper.startMainActivity(LoginActivity.this);
                    // finish removes the login screen from the back stack, so Back on the main
                    // screen does not return here.
                    finish();
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // A second dismissal. On completed responses OnComplete has already closed the
                // dialog.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

}
