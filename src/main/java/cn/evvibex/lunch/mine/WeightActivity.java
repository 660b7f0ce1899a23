/*
 * Edit screen for the user's weight. onResume fills the field from the cached user. The right-hand
 * title action validates the input and posts the user id and the weight to modifyUserInfo. While
 * the request runs a loading dialog is shown; on code 0 the cached user is updated and the screen
 * closes.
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

public class WeightActivity extends BaseActivity {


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
    @Bind(R.id.et_weight)
    EditText etWeight;

    @Override
    public Object InitLayout() {
        return R.layout.activity_weight;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // The first listener closes the screen from the left side. The second handles the
        // right-hand save action and sends a request only when checkInfo passes.
        UIHelper.initTitleBar(activity, "", "修改体重", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkInfo()){
                    String weight = etWeight.getText().toString().trim();
                    requestNetData_modifyUserInfo(weight);
                }
            }
        });
    }

    /**
     * Both checks always run, so the result is false if either one fails. Empty text is rejected,
     * and so is any text that RegexUtils.checkDigit does not accept.
     */
    private boolean checkInfo() {
        boolean result = true;

        if (etWeight.getText().toString().isEmpty()) {
            Utils.showToastShort(activity,"请输入有效字符~");

            result = false;
        }

        if (!RegexUtils.checkDigit(etWeight.getText().toString())) {
            Utils.showToastShort(activity,"请输入整数字符~");

            result = false;
        }

        return result;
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
        // Runs on every resume, so the field is reset to the cached weight and any unsaved edit is
        // replaced.
        etWeight.setText(UserServer.getUser().getWeight());
    }

    void requestNetData_modifyUserInfo(final String weight){

        // Opened before the request and closed in OnFinal, which pairs with it.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("fId", UserServer.getUser().getUserId());
                params.put("weight", weight);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/modifyUserInfo" ;
                
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                int code = json.getInt("code");
                
                if (code == 0) {
                    // The cached user is updated only on code 0, so a failed save leaves the old
                    // weight for the next onResume. Other codes show nothing and keep the screen
                    // open.
                    UserServer.getUser().setWeight(weight);
                    Utils.showToastShort(activity,"保存成功~");
                    finish();
                }
            } 

            @Override
            public void OnFinal() {
                // super.OnFinal runs first, then the dialog opened before start_POST is dismissed.
                super.OnFinal();

                Utils.dismissLoadingDialog();
            }

        }.start_POST();
    }
}
