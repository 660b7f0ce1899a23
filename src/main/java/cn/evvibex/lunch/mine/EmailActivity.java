/*
 * Lets the user set, change or release the email tied to the signed-in account. InitView binds
 * views, then picks between two title bars and two panels from the cached user's email status. The
 * save action validates the typed address with checkInfo before posting it, and tapping tvUnbind
 * posts a release request. Both requests send the cached user id as fId and read a numeric code
 * from the JSON reply; only a successful update writes the new email back to the cached user and
 * closes the screen.
 */
package cn.evvibex.lunch.mine;

import android.util.Log;
import android.view.View;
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
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.User;
import cn.evvibex.lunch.utils.RegexUtils;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 邮箱绑定
 */
public class EmailActivity extends BaseActivity {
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
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.tv_unbind)
    TextView tvUnbind;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.layout_bind)
    LinearLayout layoutBind;
    @Bind(R.id.layout_unbind)
    LinearLayout layoutUnbind;


    @Override
    public Object InitLayout() {
        return R.layout.activity_email;
    }

    @Override
    public void InitView() {
        // Binding must come first, since every view field used below and in InitListener is null
        // until it runs.
        ButterKnife.bind(this);
        User user = UserServer.getUser();
        // Status "1" shows the save action and the layoutUnbind panel with its input; any other
        // value shows the layoutBind panel filled with the current email and no right-side action.
        if (user.getEmailStatus().equals("1")) {  //修改邮箱信息
            UIHelper.initTitleBar(activity, "", "邮箱", "保存", new View.OnClickListener() { //返回
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, new View.OnClickListener() { //保存
                @Override
                public void onClick(View v) {
                    if (checkInfo()) {
                        // The address is trimmed only here, after checkInfo has validated the
                        // untrimmed text.
                        requestNetData_updateEmail(etEmail.getText().toString().trim());
                    }
                }
            });
            layoutBind.setVisibility(View.GONE);
            layoutUnbind.setVisibility(View.VISIBLE);

        } else { //绑定邮箱信息
            UIHelper.initTitleBar(activity, "", "个人资料", "", new View.OnClickListener() {  //返回
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, null);
            layoutBind.setVisibility(View.VISIBLE);
            tvEmail.setText(UserServer.getUser().getEmail());
            layoutUnbind.setVisibility(View.GONE);
        }
    }

    /**
     * @desc 检查输入信息
     */
    private boolean checkInfo() {
        // Empty input and a failed RegexUtils.checkEmail each give their own toast and false; an
        // empty field, for example, shows the prompt to enter an address and never reaches the
        // regex.
        if (!etEmail.getText().toString().isEmpty()) {
            if (!RegexUtils.checkEmail(etEmail.getText().toString())) {
                Utils.showToastShort(activity, "邮箱格式不正确~");
                return false;
            }
        }else{
            Utils.showToastShort(activity, "请输入邮箱地址~");
            return false;
        }
        return true;
    }

    /**
     * Relies on InitView having already bound tvUnbind; before that the field is null.
     */
    @Override
    public void InitListener() {
        //解除绑定
        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single tap sends the release request at once.
                requestNetData_relieveEmail();
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    /**
     * @desc 设置/修改邮箱
     */
    void requestNetData_updateEmail(final String email) {
        // thread_init fills the POST params and returns the endpoint URL; start_POST sends them,
        // and the reply text arrives in OnComplete.
        new NetHelper3(requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("fId", UserServer.getUser().getUserId());
                params.put("email", email);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/updateEmail";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                Log.e("NetHelper3", result);
                JSONObject object = new JSONObject(result);
                // Code 0 caches the new email and closes; 10002 shows the server's msg; 10003 asks
                // the user to log in again; any other code leaves the screen open with no message.
                if (object.getInt("code") == 0) {
                    Utils.showToastShort(activity, "设置成功，请查收邮件确认绑定哦~");
                    UserServer.getUser().setEmail(email);
                    finish();
                } else if (object.getInt("code") == 10002) {
                    Utils.showToastShort(activity, object.get("msg").toString());
                } else if (object.getInt("code") == 10003) {
                    Utils.showToastShort(activity, "网络连接超时，请重新登录~");
                }
            }
        }.start_POST();

    }

    /**
     * @desc 解除邮箱绑定
     */
    void requestNetData_relieveEmail() {
        new NetHelper3(requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("fId", UserServer.getUser().getUserId());
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/relieveEmail";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                Log.e("NetHelper3", result);
                JSONObject object = new JSONObject(result);
                // A successful release only shows a long toast; the cached user and the screen
                // stay as they are. Any other code shows the server's msg.
                if (object.getInt("code") == 0) {
                    Utils.showToastLong(activity, "请查收邮件，确认解除绑定哦~");
                } else {
                    Utils.showToastShort(activity, object.getString("msg"));
                }
            }
        }.start_POST();
    }
}
