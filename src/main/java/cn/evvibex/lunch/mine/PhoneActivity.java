/*
 * Verifies an SMS code for the phone number passed in the "phone" extra. The "type" extra sets the
 * purpose: "fp" for a forgotten password or "cp" for a phone change. InitView shows the number
 * masked, and InitProcess starts a countdown that keeps the fetch button disabled. The fetch
 * button asks the server to send a new code and restarts the countdown on success. The next button
 * sends the typed code to checkPhone or checkTelephone and, on code 0, opens SetpassActivity or
 * NewTelActivity.
 */
package cn.evvibex.lunch.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.SetpassActivity;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneActivity extends BaseActivity {
    @Bind(R.id.et_check)
    EditText etValiNo;
    @Bind(R.id.btn_fetch_again)
    Button btnFetchAgain;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    /**
     * The current countdown task and its timer; starttimer replaces both, and onDestroy cancels
     * the timer.
     */
    private TimerTask task;
    private Timer timer;


    private String phone;
    private String check;



    /**
     * Seconds shown on the fetch button, decremented on the timer thread. Starting at 61, the
     * first tick runs at once, lowers it to 60 and shows " 60'' 获取 ". After sixty ticks it reaches
     * 1, and the next tick sends message 1, which re-enables the button and cancels the task. A
     * successful fetch resets it to 61.
     */
    int timeLimit = 61;




    @Override
    public Object InitLayout() {
        return R.layout.activity_phone;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);

        UIHelper.initTitleBar(activity, "", "手机验证", "", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        phone = getIntent().getStringExtra("phone");

        tvPhone.setText(obfuscate_phone(phone));

    }

    @Override
    public void InitListener() {


    }

    @Override
    public void InitProcess() {

        starttimer();
    }


    private void starttimer () {
       // new Handler() binds to the looper of the thread that calls starttimer. The button is
       // therefore changed on that thread, while the Timer's background thread only posts
       // messages.
       final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 0 keeps the button disabled with the pressed background and the
                    // current count. Message 1 restores the normal text and background, and
                    // cancelling the task stops further ticks.
                    case 0:
                        btnFetchAgain.setClickable(false);
                        btnFetchAgain.setBackground(getResources().getDrawable(R.drawable.bg_fetch_button_pressed));
                        btnFetchAgain.setText(" " + timeLimit + "'' 获取 ");

                        break;
                    case 1:
                        btnFetchAgain.setText(" 获取 ");
                        btnFetchAgain.setBackground(getResources().getDrawable(R.drawable.bg_fetch_button));


                        btnFetchAgain.setClickable(true);
                        task.cancel();
                        break;
                }
            }
        };

                // task and timer are replaced on each call; the running timer is cancelled first.
                task = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        if (timeLimit == 1) {
                            message.what = 1;
                        } else {
                            message.what = 0;
                            timeLimit--;
                        }
                        handler.sendMessage(message);
                    }
                };

                if (timer != null) timer.cancel();
                timer = new Timer();

                // The first tick runs at delay 0, then one tick every 1000 ms.
                timer.schedule(task,0,1000);
            }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }


    @OnClick({R.id.btn_next, R.id.btn_fetch_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                check = etValiNo.getText().toString().trim();

                if (!check.isEmpty()) {
                    // The "type" extra must be set, because switching on a null String throws
                    // NullPointerException. Any value other than "fp" or "cp" does nothing.
                    switch (getIntent().getStringExtra("type")) {
                        case "fp":
                            requestNetData_checkPhone(phone, check); break;
                        case "cp":
                            requestNetData_checkTelephone(check); break;
                    }
                } else {
                    Utils.showToastShort(activity, "请输入验证码~");
                }

                break;
            case R.id.btn_fetch_again:
                requestNetData_phoneCheck();
                break;
        }
    }

    /**
     * Needs a non-null phone. Only an 11-character number is masked, with indexes 3 to 6 replaced,
     * so "12345678901" becomes "123****8901". Any other length shows as an empty string.
     */
    public String obfuscate_phone(String phone) {
        if(phone.length() != 11) {
            return "";
        } else {
            char[] phoneCh = phone.toCharArray();
            for (int i = 3; i < 7; i++) {
                phoneCh[i] = '*';
            }
            return String.valueOf(phoneCh);
        }
    }

    /**
     * Asks the server to send a new code to phone.
     */
    void requestNetData_phoneCheck() {

        Utils.showLoadingDialog(activity,getResources().getString(R.string.common_loading),false);

        /**
         * 上传请求
         */
        new NetHelper3(requestQueue) {

            /**
             * 设置上传的参数
             */
            @Override
            public String thread_init(Map<String, String> params) {

                params.put("telephone",phone);

                return ApiConfig.WEB_HOST +"/webapp/user/user-info/phoneCheck";
            }

            /**
             * 网络请求结束后调用
             */
            @Override
            public void OnComplete(String result) throws JSONException {

                // Closed before parsing so a malformed reply still removes the dialog; OnError
                // closes it when the request fails.
                Utils.dismissLoadingDialog();

                JSONObject object = new JSONObject(result);

                int status = object.getInt("code");

                // Only code 0 restarts the countdown from 61; other codes leave the button as it
                // is.
                if(status == 0){

                    Utils.showToastShort(activity, "获取成功请注意查收短信~");

                    timeLimit = 61;

                    starttimer();

                }

            }

            @Override
            public void OnError(final String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * 验证修改手机
     *
     */
    void requestNetData_checkTelephone(final String check) {


        /**
         * 上传请求
         */
        new NetHelper3(requestQueue) {

            /**
             * 设置上传的参数
             */
            @Override
            public String thread_init(Map<String, String> params) {

                // Identifies the user by the cached user id rather than by the phone extra.
                params.put("fId", UserServer.getUser().getUserId());

                params.put("check", check);

                return ApiConfig.WEB_HOST +"/webapp/user/user-info/checkTelephone";
            }
            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject object = new JSONObject(result);

                // Code 0 moves on to NewTelActivity, 10002 shows the server's msg text, and other
                // codes show nothing.
                if(object.getInt("code") == 0){
                    Intent intent = new Intent(PhoneActivity.this, NewTelActivity.class);
                    startActivity(intent);
                } else if (object.getInt("code") == 10002) {
                    Utils.showToastShort(activity, object.get("msg").toString());
                }
            }
        }.start_POST();
    }

    /**
     * 忘记密码
     *
     */
    void requestNetData_checkPhone(final String phone, final String check) {
        /**
         * 上传请求
         */
        new NetHelper3(requestQueue) {

            /**
             * 设置上传的参数
             */
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("telephone", phone);

                params.put("check", check);

                return ApiConfig.WEB_HOST +"/webapp/user/user-info/checkPhone";
            }
            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject object = new JSONObject(result);

                // Code 0 opens SetpassActivity with the verified code, the phone and type "fp" as
                // extras. 10002 shows a wrong-code toast, and other codes show nothing.
                if(object.getInt("code") == 0){
                    Intent intent = new Intent(PhoneActivity.this, SetpassActivity.class);
                    intent.putExtra("check", check);
                    intent.putExtra("phone", phone);
                    intent.putExtra("type", "fp");
                    startActivity(intent);
                } else if (object.getInt("code") == 10002) {
                    Utils.showToastShort(activity, "验证码不正确~");
                }
            }
        }.start_POST();


    }




}
