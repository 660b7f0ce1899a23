/*
 * Screen for adding a family card, whose one working action is choosing an other amount. InitView
 * binds the views with ButterKnife and sets up the title bar, whose back action calls
 * onBackPressed. InitListener dereferences tvOtherAmount, which is non-null only after that bind.
 * Tapping tvOtherAmount opens a PopupDialog whose confirm callback runs checkInfo, and only a
 * valid entry dismisses the dialog and echoes the text in a toast. requestNetData_getCVerify posts
 * five identity fields to the card verify endpoint, showing a loading dialog until the request
 * ends.
 */
package cn.evvibex.lunch.mine;

import android.app.Dialog;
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
import cn.evvibex.lunch.utils.RegexUtils;
import cn.evvibex.lunch.view.PopupDialog;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CcardAddActivity extends BaseActivity {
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
    @Bind(R.id.tv_other_amount)
    TextView tvOtherAmount;


    @Override
    public Object InitLayout() {
        return R.layout.activity_ccard_add;
    }

    @Override
    public void InitView() {
        // Must run before InitListener touches tvOtherAmount, or that field is still null.
        ButterKnife.bind(this);
        // The right-side click listener is empty, so tapping the title bar's right area does
        // nothing.
        UIHelper.initTitleBar(activity, "", "家庭卡添加", "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void InitListener() {
        tvOtherAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupDialog dialog = new PopupDialog(activity, "其他金额", new PopupDialog.onClickListner() {
                    @Override
                    public void onClick(EditText editText, Dialog dialog) {
                        // On invalid input checkInfo has already shown its toast, and the dialog
                        // stays open so the value can be corrected.
                        if (checkInfo(editText)) {
                            dialog.dismiss();
                            // The toast shows the untrimmed text, so " 30 " passes checkInfo's
                            // trimmed check but is echoed with its spaces.
                            Utils.showToastShort(activity, editText.getText().toString());
                        }
                    }
                });
                dialog.show();
            }
        });
    }


    /**
     * Returns true only for a number that is a multiple of 10. For example, "30" and "30.0" pass,
     * while "25" and "30.5" fail with a toast, and "" or "." with another. Either way, at most one
     * toast is shown.
     */
    private boolean checkInfo(EditText editText) {
        boolean iscorrect = false;
        if (RegexUtils.checkNumber(editText.getText().toString().trim())) {
            // The text is trimmed again, so the parsed string is the same one checkNumber just
            // accepted. The remainder is taken on a float, so any fractional part leaves it
            // non-zero.
            if (Float.parseFloat(editText.getText().toString().trim()) % 10 != 0) {
                Utils.showToastShort(activity, "请输入10的整数倍哦~");
            } else {
                iscorrect = true;
            }
        } else {
            Utils.showToastShort(activity, "请输入有效字符~~");
        }
        return iscorrect;
    }

    @Override
    public void InitProcess() {
    }



    void requestNetData_getCVerify(String telephone, String name, String idCard, String cardNumber, String userId){
        // Paired with dismissLoadingDialog in OnFinal below, which closes it once the request
        // ends.
        Utils.showLoadingDialog(activity, R.string.common_loading,false);
         new NetHelper3(mRequestQueue){
             @Override
             public String thread_init(Map<String, String> map) {
                 map.put("telephone",telephone);
                 map.put("name",name);
                 map.put("idCard",idCard);
                 map.put("cardNumber",cardNumber);
                 map.put("userId",userId);
                 return ApiConfig.WEB_HOST + "/webapp/card/getAVerify";
             }
             @Override
             public void OnComplete(String message) throws JSONException {
                 // Throws JSONException if the body is not a JSON object or lacks an int code or a
                 // msg string. The code is read but not branched on, and msg only goes to the
                 // error log.
                 JSONObject jsonObject=new JSONObject(message);
                 jsonObject.getInt("code");
                 Log.e("msg",jsonObject.getString("msg"));
             }
             @Override
             public void OnFinal() {
                 super.OnFinal();
                 Utils.dismissLoadingDialog();
             }
         }.start_POST();
    }

}
