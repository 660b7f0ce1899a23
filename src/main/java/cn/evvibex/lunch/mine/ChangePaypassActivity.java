/*
 * Screen where the user changes the payment password by entering the old password and then the new
 * one twice. InitView binds the view fields and sets up the title bar. InitListener wires the
 * commit button and the forgot-password link, and both dereference bound fields, so the binding
 * must already have run. On commit, checkInfo validates the input locally, and only then does
 * requestNetData_updatePaymentPwd post the change. The "check" extra from the launching intent is
 * passed on unchanged, either to that request or to SetpassActivity.
 */
package cn.evvibex.lunch.mine;

import android.content.Intent;
import android.util.Log;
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
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.SetpassActivity;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.utils.RegexUtils;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改支付密码
 */
public class ChangePaypassActivity extends BaseActivity {

    /**
     * These fields are assigned by ChangePaypassActivity$$ViewBinder and stay null until
     * ButterKnife.bind runs.
     */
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
    @Bind(R.id.et_old_password)
    EditText etOldPassword;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_password_again)
    EditText etPasswordAgain;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.tv_forgetpass)
    TextView tvFogetPass;
    /**
     * Holds the launching intent's "check" extra, read again on each commit click.
     */
    private String check;

    @Override
    public Object InitLayout() {
        // The layout must contain every id bound above, or binding fails.
        return R.layout.activity_change_paypass;
    }

    @Override
    public void InitView() {
        // Must come before any use of the bound fields in this class.
        ButterKnife.bind(this);
        // Only the left action is given a handler, which closes this screen; the last argument is
        // null.
        UIHelper.initTitleBar(activity, "", "修改支付密码", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the old and new passwords are sent; the confirmation field is used just for
                // comparison inside checkInfo.
                String pass = etOldPassword.getText().toString().trim();
                String newpass = etPassword.getText().toString().trim();
                check = getIntent().getStringExtra("check");
                // When checkInfo returns false it has already shown a toast, and nothing is sent.
                if (checkInfo()) {
                    requestNetData_updatePaymentPwd(pass, newpass, check);
                }
            }
        });

        tvFogetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChangePaypassActivity.this, SetpassActivity.class);
                intent.putExtra("type", "fps");
                // Passes on the same "check" extra that this screen received.
                intent.putExtra("check", getIntent().getStringExtra("check"));
                startActivity(intent);
            }
        });
    }

    /**
     * Runs the checks in order and stops at the first one that fails, showing its toast, so it
     * returns true only when all of them pass. For example, old "123" with new and confirmation
     * both "12345" passes the empty and match checks, then fails the length check because 5 != 6.
     */
    private boolean checkInfo() {
        if (etOldPassword.getText().toString().isEmpty()) {
            Utils.showToastShort(activity, "请输入原支付密码~");
        } else if (etPassword.getText().toString().isEmpty()) {
            Utils.showToastShort(activity, "请输入新支付密码~");
        } else if (etPasswordAgain.getText().toString().isEmpty()) {
            Utils.showToastShort(activity, "请确认新支付密码~");
        } else if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString().trim())) {
            Utils.showToastShort(activity, "两次输入的支付密码不一致，请检查~");
        } else if (etPassword.getText().toString().length() != 6) {
            // Exactly six characters are required; whether they are all digits is checked next.
            Utils.showToastShort(activity, "请输入6位数字密码~");
        } else if (!RegexUtils.checkDigit(etPassword.getText().toString())) {
            Utils.showToastShort(activity, "密码均为数字哦~");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void InitProcess() {

    }

    /**
     * NetHelper3 calls thread_init to fill the POST parameters and get the URL, then passes the
     * response body to OnComplete.
     */
    void requestNetData_updatePaymentPwd(final String pass, final String newpass, final String check) {
        new NetHelper3(requestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {

                params.put("fId", UserServer.getUser().getUserId());
                params.put("outPaymentPassword", pass);
                params.put("paymentPassword", newpass);
                params.put("check", check);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/updatePaymentPwd";
            }
            @Override
            public void OnComplete(String strResult) throws JSONException {
                Log.e("NetHelper3", strResult);
                JSONObject jsonObject= new JSONObject(strResult);
                // getInt throws JSONException if "code" is missing or is not a number, which is
                // why OnComplete declares it.
                int code =jsonObject.getInt("code");
                if(code==0){
                    Utils.showToastShort(activity,"支付密码已修改~");
                    Intent intent = new Intent(activity,SafesettingsActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP makes an existing SafesettingsActivity in the task
                    // come forward, and the activities above it, including this one, are removed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    // For any nonzero code the server's "msg" is shown, and the user stays on this
                    // screen to try again.
                    Utils.showToastShort(activity,jsonObject.get("msg").toString());
                }
            }
        }.start_POST();
    }

}
