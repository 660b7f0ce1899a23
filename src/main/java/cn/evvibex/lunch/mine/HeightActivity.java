/*
 * Edits the signed-in user's height. InitView binds views and builds a title bar whose save action
 * validates the field and posts the trimmed value. onResume refills the field from the cached
 * user, and a successful reply writes the new height back to that cache before closing.
 */
package cn.evvibex.lunch.mine;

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
import cn.evvibex.lunch.utils.RegexUtils;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HeightActivity extends BaseActivity {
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
    @Bind(R.id.et_height)
    EditText etHeight;

    @Override
    public Object InitLayout() {
        return R.layout.activity_height;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "修改身高", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInfo()) {
                    final String height = etHeight.getText().toString().trim();
                    requestNetData_modifyUserInfo(height);
                }
            }
        });
    }

    /**
     * Both checks always run because there is no early return, so an entry failing both can queue
     * two toasts; valid is false if either fails. For example, "17a" passes the empty check and
     * then depends on RegexUtils.checkDigit alone.
     */
    private boolean checkInfo() {
        boolean valid = true;
        if (etHeight.getText().toString().isEmpty()) {
            Utils.showToastShort(activity, "请输入有效字符~");
            valid = false;
        }
        // The untrimmed text is tested here, while the saved value is trimmed afterwards.
        if (!RegexUtils.checkDigit(etHeight.getText().toString())) {
            Utils.showToastShort(activity, "请输入整数字符~");
            valid = false;
        }
        return valid;
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so anything typed is replaced by the cached height whenever the
        // screen comes back to the foreground.
        etHeight.setText(UserServer.getUser().getHeight());
    }

    void requestNetData_modifyUserInfo(final String height) {
        // The loading dialog opened here is closed only in OnFinal below, not in OnComplete.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("fId", UserServer.getUser().getUserId());
                // The height is sent as the raw trimmed string; no unit or range is applied on
                // this side.
                params.put("height", height);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/modifyUserInfo";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                // Only code 0 updates the cache and closes; other codes leave the screen open with
                // no message.
                if (code == 0) {
                    UserServer.getUser().setHeight(height);
                    Utils.showToastShort(activity, "保存成功~");
                    finish();
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }

}
