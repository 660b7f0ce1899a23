/*
 * Lets the user enter a phone number to bind as a secondary card, and moves on only if that number
 * is already registered. InitView binds the views and sets up the title bar, where the left button
 * goes back. InitListener wires the next button. It rejects input that is not 11 characters long,
 * and otherwise calls requestNetData_userExist. That method shows a loading dialog and sends a GET
 * with the number in the path. On a positive answer it opens AddSupCardActivity with the parent
 * id, the number and the type "add". The dialog is closed in OnFinal.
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
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *         绑定副卡初始界面
 *
 */
public class SetPhoneActivity extends BaseActivity {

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
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * Returns the layout resource id that BaseActivity inflates for this screen.
     */
    @Override
    public Object InitLayout() {
        return R.layout.activity_set_phone;
    }

    @Override
    public void InitView() {
        // The bound fields stay null until this call, and both the next-button listener and the
        // request read btnNext and etPhone.
        ButterKnife.bind(this);
        // The title bar gets empty left and right texts, and only a left-click handler; passing
        // null leaves the right side without a listener.
        UIHelper.initTitleBar(activity, "", "绑定副卡", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, null);
    }

    @Override
    public void InitListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the character count is checked: any 11 characters go on to the request,
                // while 10 or 12 show the toast and send nothing.
                if(etPhone.getText().toString().length() != 11){
                    Utils.showToastShort(activity, "请输入11位手机号码哦~");
                }else{
                    //请求网络，查看此手机号是否已注册
                    requestNetData_userExist();
                }
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    /**
     * Asks the server whether the typed number belongs to a registered user, and the answer
     * decides whether the flow continues.
     */
    void requestNetData_userExist(){
        Utils.showLoadingDialog(activity, R.string.common_wait, false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // The number is put straight into the path. For example, "13800000000" gives
                // WEB_HOST + "/webapp/card/userExist/13800000000".
                return ApiConfig.WEB_HOST + "/webapp/card/userExist/{telephone}".replace("{telephone}",
                        etPhone.getText().toString());
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject jsonObject = new JSONObject(message);
                int code = jsonObject.getInt("code");
                switch (code) {
                    case 0:
                        // A true "data" means the number is registered, so the next screen opens;
                        // false shows a toast and stays here.
                        if(jsonObject.getBoolean("data")){
                            Intent intent = new Intent(SetPhoneActivity.this,AddSupCardActivity.class);
                            // Passes on the parentId that started this screen; getStringExtra
                            // yields null if it was never supplied.
                            intent.putExtra("parentId",getIntent().getStringExtra("parentId"));
                            intent.putExtra("telephone",etPhone.getText().toString());
                            intent.putExtra("type","add");
                            startActivity(intent);
                        }else{
                            Utils.showToastShort(activity,"需要绑定副卡的手机号没有注册!");
                        }
                        break;
                    // Code 1 shows the server's "msg" text. Any code other than 0 or 1 falls
                    // through with no visible result apart from the dialog closing.
                    case 1:
                        Utils.showToastShort(activity, jsonObject.get("msg").toString());
                        break;
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Closes the dialog opened at the start of requestNetData_userExist.
                Utils.dismissLoadingDialog();
            }
        }.start_GET();
    }
}
