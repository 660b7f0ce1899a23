/*
 * Takes a new phone number and asks the server's `check` endpoint whether it can be used. On code
 * 0, it opens `ValidateActivity` with the number as the `phone` extra; on code 10002, it shows a
 * toast. The `phone` field is re-read from the input on each click and then read by the request,
 * so it always matches what was submitted.
 */
package cn.evvibex.lunch.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.ValidateActivity;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewphoneActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_next)
    Button btnNext;
    private String phone = "";

    @Override
    public Object InitLayout() {
        return R.layout.activity_newphone;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "新手机号", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
        // This reads the input during setup, before the user types; `onClick` reads it again
        // before use.
        phone = etPhone.getText().toString().trim();
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {
    }

    /**
     * `onClick` is reached through the binder's debounced listener on `btn_next`.
     */
    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                phone = etPhone.getText().toString().trim();
                if (CheckInfo()) {
                    // A loading dialog shows before the request starts and is dismissed in
                    // `OnFinal`.
                    Utils.showLoadingDialog(activity, "请稍等");
                    requestNetData_check();
                }
        }
    }

    void requestNetData_check() {
        new NetHelper3(requestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("telephone", phone);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/check";
            }

            @Override
            public void OnComplete(String jsonString) throws JSONException {
                JSONObject jsonObject = new JSONObject(jsonString);
                // Code 0 means the number is available and moves on to validation. Code 10002
                // means it is already bound to an account; any other code closes the dialog with
                // no message.
                if (jsonObject.getInt("code")==0) {
                    Intent intent = new Intent(activity, ValidateActivity.class);
                    intent.putExtra("phone",phone);
                    startActivity(intent);
                }else if(jsonObject.getInt("code") == 10002){
                    Utils.showToastShort(getApplicationContext(),"该手机号码已被绑定~");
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
     * Only emptiness is checked, and an empty number returns false without showing any message.
     */
    boolean CheckInfo() {
        if (phone.isEmpty()) {
            return false;
        }
        return true;
    }
}
