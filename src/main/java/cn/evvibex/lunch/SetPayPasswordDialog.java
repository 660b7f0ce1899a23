/*
 * Builds and shows a dialog for setting a payment password, then handles its three buttons. The
 * cancel button dismisses the dialog and calls onDismiss. The send-code button posts the user id
 * to the user check endpoint and, on code 0, locks itself for a 60-second countdown. The confirm
 * button runs checkInfo and, if it passes, posts the user id, password and code to the
 * payment-password endpoint. On success it calls onResult and dismisses the dialog. init must run
 * first, because it creates the dialog and the view fields that every other method uses.
 */
package cn.evvibex.lunch;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPasswordDialog {

    /**
     * Created in init; the cancel handler and the success path both dismiss this same instance.
     */
    Dialog dialog_pay;
    BaseActivity activity;

    private EditText et_password;
    private EditText et_password2;
    private EditText et_verfiy_code;
    private Button btn_send_verfiy_code;
    /**
     * May be null; every call site checks it before calling it.
     */
    Action action;

    public void init(BaseActivity activity, final Action action) {
        this.activity = activity;
        this.action = action;
        dialog_pay = new Dialog(activity,
                R.style.dialog_content);
        // The views below are looked up in this dialog's layout, not the activity's, so these ids
        // must exist in that layout.
        dialog_pay.setContentView(R.layout.dialog_pay_register);

        et_password = (EditText) dialog_pay.findViewById(R.id.et_password);
        et_password2 = (EditText) dialog_pay.findViewById(R.id.et_password2);
        et_verfiy_code = (EditText) dialog_pay.findViewById(R.id.et_verfiy_code);
        btn_send_verfiy_code = (Button) dialog_pay.findViewById(R.id.btn_send_verfiy_code);

        TextView t_left = (TextView) dialog_pay.findViewById(R.id.t_left);
        TextView t_right = (TextView) dialog_pay.findViewById(R.id.t_right);

        // Only this button calls onDismiss; the success path in requestNetData_setPaymentPwd
        // dismisses the dialog without calling it.
        t_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_pay.dismiss();
                if (action != null) {
                    action.onDismiss();
                }
            }
        });

        t_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw, untrimmed text; checkInfo shows its own toast on failure, so
                // nothing else happens here.
                if (checkInfo(et_password.getText().toString(), et_password2.getText().toString(), et_verfiy_code.getText().toString())) {
                    requestNetData_setPaymentPwd();
                }
            }
        });

        btn_send_verfiy_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNetData_check();
            }
        });

        dialog_pay.show();
    }


    /**
     * Checks run in a fixed order and only the first failure gets a toast: allowed characters,
     * then equality, then length, then a non-empty code. For example, "abc12" typed twice passes
     * the first two checks but fails on length, 5 < 6. "abc 123" fails the first check because of
     * the space.
     */
    boolean checkInfo(String password, String password2, String verfiyCode) {

        boolean vaildPwd = false;
        if (!vaildPassword(activity, password)
                || !vaildPassword(activity, password2)) {
            Utils.showToastShort(activity, "请输入有效密码~");
        } else {
            if (!password.equals(password2)) {
                Utils.showToastShort(activity, "两次输入的密码不一致，请检查~");
            } else {
                // Both passwords are equal at this point, so this rejects any password shorter
                // than six characters.
                if (password.length() < 6 || password2.length() < 6) {
                    Utils.showToastShort(activity, "密码长度不能小于6位~");
                } else {
                    // The code is trimmed only for this test, so a code of spaces alone counts as
                    // empty.
                    if (verfiyCode.trim().isEmpty()) {
                        Utils.showToastShort(activity, "请输入验证码");
                    } else {
                        vaildPwd = true;
                    }

                }


            }

        }
        return vaildPwd;
    }

    /**
     * 验证密码
     */
    public static boolean vaildPassword(Context mContext, String password) {
        // Starts true and is switched to false by either test; both tests run even after the first
        // one fails.
        boolean valid = true;
        if (password == null || password.length() == 0) {
            valid = false;
        }
        // Allows ASCII letters and digits only, and matches() requires the whole string to fit, so
        // "ab12" passes and "ab-12" fails.
        Pattern p = Pattern.compile("[0-9a-zA-Z]*");
        Matcher m = p.matcher(password);
        if (!m.matches()) {
            valid = false;
        }
        if (valid == false) {
            System.out.println("无效密码");
        }
        return valid;
    }

    void requestNetData_check() {
        // Opened before the request and closed in OnFinal.
        Utils.showLoadingDialog(activity, "请等待~", false);
        new NetHelper3(activity.requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // Only the user id is sent to ask for a code; the phone is not taken from the
                // dialog.
                params.put("fId", UserServer.getUser().getUserId());
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/userCheck";
            }


            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("code") == 0) {
                    Utils.showToastShort(activity, "短信发送成功");
                    btn_send_verfiy_code.setEnabled(false);
                    // Counts 60,000 ms in 1,000 ms ticks. The label shows the whole seconds left,
                    // so 42,500 ms shows "42秒" because integer division drops the fraction.
                    // onFinish re-enables the button and restores its send text.
                    new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            btn_send_verfiy_code.setText(millisUntilFinished / 1000 + "秒");
                        }

                        @Override
                        public void onFinish() {
                            btn_send_verfiy_code.setEnabled(true);
                            btn_send_verfiy_code.setText("发送验证码");
                        }
                    }.start();
                } else {
                    Utils.showToastShort(activity, "短信发送失败");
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
     * 设置支付密码
     */
    void requestNetData_setPaymentPwd() {
        // Builds the request from the current field values, after checkInfo has passed in the
        // confirm handler.
        new NetHelper3(activity.requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // Read when the request is built: the password is sent untrimmed, while the code
                // is trimmed.
                String password = et_password.getText().toString();
                params.put("fId", UserServer.getUser().getUserId());
                params.put("paymentPassword", password);
                params.put("check", et_verfiy_code.getText().toString().trim());
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/setPaymentPwd";
            }


            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject obj = new JSONObject(result);
                if (obj.getInt("code") == 0) {
                    // onResult runs before the success toast and before the dialog is dismissed.
                    if (action != null) {
                        action.onResult();
                    }
                    Utils.showToastShort(activity,
                            "设置成功~"
                    );
                    dialog_pay.dismiss();

                } else {
                    // getString throws JSONException when msg is missing, so this branch needs a
                    // msg in the response.
                    String msg = obj.getString("msg");
                    Utils.showToastShort(activity,
                            msg
                    );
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
     * Both callbacks have empty bodies, so a caller overrides only the ones it needs.
     */
    public static class Action {
        public void onResult() {

        }

        public void onDismiss() {

        }
    }

}
