/*
 * Starts setting a payment password: the screen reads a phone number, checks that it is not empty,
 * and posts the logged-in user's id to the user check endpoint. On code 0 it opens
 * ValidateActivity with the phone, a fixed code value and the type "fps". A loading dialog covers
 * the request and is closed in OnFinal. The phone field carries the input from the click handler
 * to the response handler.
 */
package cn.evvibex.lunch;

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

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPayPasswordActivity extends BaseActivity {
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
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_register_next)
    Button btnRegisterNext;


    /**
     * Written by the click handler and read later by OnComplete when it builds the Intent extras.
     */
    private String phone = "";

    @Override
    public Object InitLayout() {
        return R.layout.activity_register_paypassword;
    }

    @Override
    public void InitView() {
        // Binding must happen before the click handler reads etPhone.
        ButterKnife.bind(this);
        String title = "设置支付密码";
        UIHelper.initTitleBar(activity, "", title, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterPayPasswordActivity.this.finish();
            }
        }, null);

    }

    @Override
    public void InitListener() {
        // The listener goes on the view with the btn_register_next id, the same view that is bound
        // to btnRegisterNext.
        findViewById(R.id.btn_register_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or spaces-only entry trims to empty and only shows the toast; no request
                // is made.
                phone = etPhone.getText().toString().trim();
                if (CheckInfo()) {
                    requestNetData_check();
                    Utils.showLoadingDialog(activity, "请稍等~");
                } else
                    Utils.showToastShort(activity, "请输入手机号~");
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    void requestNetData_check() {
        new NetHelper3(requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // The request sends the user id from UserServer as "fId", not the typed phone; the
                // phone is used only in the extras passed on.
                params.put("fId", UserServer.getUser().getUserId());
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/userCheck";
            }


            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // Any non-zero code does nothing here and shows no message; only the OnFinal
                // dismissal follows.
                if (jsonObject.getInt("code") == 0) {
                    Intent intent = new Intent(activity, ValidateActivity.class);
                    intent.putExtra("phone", phone);
                    // valicode is passed as a fixed literal alongside the phone and the type
                    // "fps".
                    intent.putExtra("valicode", "111111");
                    intent.putExtra("type", "fps");
                    startActivity(intent);
                }
            }

            // Calls the parent first and then closes the loading dialog opened by the click
            // handler.
            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }

    /**
     * True for any non-empty trimmed input; the format is not checked.
     */
    boolean CheckInfo() {
        if (phone.isEmpty()) {
            return false;
        }
        return true;
    }
}
