/*
 * Starts registration: the screen reads a phone number, rejects it if empty, and posts it to the
 * user check endpoint. On code 0 it opens ValidateActivity with the phone and a registration type.
 * Otherwise it shows the server's message. The phone field is shared state: the click handler
 * writes it, and both the request setup and the response handler read it.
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

public class RegisterActivity extends BaseActivity {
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
     * Overwritten with the trimmed input on every click, before CheckInfo and the request read it.
     */
    private String phone = "";

    @Override
    public Object InitLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void InitView() {
        // Must run before the click handler reads etPhone; without it etPhone stays null.
        ButterKnife.bind(this);
        String title = "注册";
        // The title bar's left listener finishes the activity, which returns to the previous
        // screen.
        UIHelper.initTitleBar(activity, "", title, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterActivity.this.finish();
            }
        }, null);

    }

    @Override
    public void InitListener() {
        // Attached by id through findViewById rather than through the bound btnRegisterNext field;
        // both refer to the same view id.
        findViewById(R.id.btn_register_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns input of only spaces into an empty string, which CheckInfo
                // rejects, so "   " gives the toast and no request.
                phone = etPhone.getText().toString().trim();
                if (CheckInfo()) {
                    requestNetData_check();
                } else
                    Utils.showToastShort(activity, "请输入手机号~");
            }
        });

    }

    @Override
    public void InitProcess() {

    }


    void requestNetData_check() {
        // Shown before the request starts and closed in both branches of OnComplete.
        Utils.showLoadingDialog(activity, "请稍等~");
        new NetHelper3(requestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                // The phone goes out as the "telephone" parameter, and the returned string is the
                // URL that start_POST posts to.
                params.put("telephone", phone);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/check";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                // getInt throws JSONException when code is absent or not numeric; OnComplete
                // declares that exception.
                JSONObject jsonObject = new JSONObject(result);
                // Code 0 moves on with the phone and type "rg", and any other code shows the
                // server's own message.
                if (jsonObject.getInt("code") == 0) {
                    Utils.dismissLoadingDialog();
                    Intent intent = new Intent(activity, ValidateActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("type", "rg");
                    startActivity(intent);
                } else {
                    Utils.dismissLoadingDialog();
                    // msg is read with get(...).toString(), so a non-string value is shown as its
                    // JSON text, and a missing msg key throws JSONException.
                    Utils.showToastShort(getApplicationContext(), jsonObject.get("msg").toString());
                }
            }

        }.start_POST();

    }

    //检查输入信息是否有效 true:有效  false:无效
    boolean CheckInfo() {
        // Only emptiness is tested, so any non-empty text, digits or not, passes.
        if (phone.isEmpty()) {
            return false;
        }
        return true;
    }
}
