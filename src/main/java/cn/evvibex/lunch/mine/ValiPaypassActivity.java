/*
 * Screen that confirms the user's phone with a code sent to it before ChangePaypassActivity is
 * opened. It shows the stored telephone with its middle four digits masked, and it locks the
 * resend button for about 60 seconds as soon as it opens. Resend posts the user id to userCheck
 * and restarts the countdown when the server answers with code 0. Next posts the telephone and the
 * typed code to checkPhone and, on code 0, passes the code on to the next screen. The countdown
 * and the resend callback share timeLimit, timer and task.
 */
package cn.evvibex.lunch.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import cn.evvibex.lunch.UserServer;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ValiPaypassActivity extends BaseActivity {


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
    @Bind(R.id.et_check)
    EditText etValiNo;
    @Bind(R.id.btn_fetch_again)
    Button btnFetchAgain;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    
    /**
     * Seconds shown on the resend button. The value starts one above 60 because the first tick
     * runs at once and decrements before the button is drawn. The timer thread writes it and the
     * handler reads it on the thread the handler is bound to.
     */
    int timeLimit = 61;
    /**
     * The current tick job, kept so the handler can cancel it when the countdown ends.
     */
    private TimerTask task;
    private Timer timer;
    private String phone;
    
    
    @Override
    public Object InitLayout() {
        return R.layout.activity_vali_paypass;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "手机验证", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValiPaypassActivity.this.finish();

            }
        }, null);
        
        // For example, abcdefghijk is shown as abc****hijk, and a telephone whose length is not 11
        // leaves the label empty.
        tvPhone.setText(obfuscate_phone(UserServer.getUser().getTelephone()));
        
        
        
    }

    @Override
    public void InitListener() {

        btnFetchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the logged-in user's id, not the telephone. The button is locked again
                // only after the server answers with code 0.
                requestNetData_userCheck(UserServer.getUser().getUserId());
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as empty and shows the prompt
                // instead of sending a request.
                String check = etValiNo.getText().toString().trim();
                if(!check.isEmpty()){
                    requestNetData_checkPhone(UserServer.getUser().getTelephone(),check);
                }else{
                    Utils.showToastShort(activity, "请输入验证码~");

                }
            }
        });

    }

    @Override
    public void InitProcess() {
        // The resend button is locked from the moment the screen opens, before any request is made
        // from this screen.
        starttimer();
    }
    
    
    /**
     * Overwrites indices 3 to 6 with asterisks in a copy of the characters. Any length other than
     * 11 returns an empty string, so a partly masked value is never shown.
     */
    String obfuscate_phone(String phone) {
        if (phone.length() != 11) {
            return "";
        }

        char[] phoneCh = phone.toCharArray();
        for (int i = 3; i < 7; i++) {
            phoneCh[i] = '*';
        }
        
        return String.valueOf(phoneCh);
    }

    /**
     * Restarts the one-second countdown that locks the resend button. timeLimit must already hold
     * the starting value when this is called.
     */
    private void starttimer() {
        // A Handler created this way is bound to the looper of the thread that calls starttimer.
        // The button therefore changes on that thread, while the TimerTask only posts messages
        // from the Timer's background thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // On every tick except the last, the button stays unclickable, uses the
                        // pressed background and shows the remaining seconds.
                        btnFetchAgain.setClickable(false);
                        btnFetchAgain.setBackground(getResources().getDrawable(R.drawable.bg_fetch_button_pressed));
                        btnFetchAgain.setText(" " + timeLimit + "'' 获取 ");
                    
                        
                        break;
                    case 1:
                        btnFetchAgain.setText(" 获取 ");
                        btnFetchAgain.setBackground(getResources().getDrawable(R.drawable.bg_fetch_button));
                        btnFetchAgain.setClickable(true);
                        
                        // Cancelling only the task stops further ticks; the Timer itself is
                        // cancelled later, by the next starttimer or by onDestroy.
                        task.cancel();
                        break;
                }
            }
        };

        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // Trace from 61: the run at 0 s leaves 60, the run at 1 s leaves 59, and the run
                // at 59 s leaves 1. The run at 60 s finds 1 and sends message 1, which unlocks the
                // button.
                if (timeLimit == 1) {
                    message.what = 1;
                } else {
                    message.what = 0;
                    timeLimit--;
                }
                handler.sendMessage(message);

            }

        };

        // Cancelling any earlier timer keeps two tasks from decrementing the shared timeLimit at
        // the same time when resend restarts the countdown.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // No initial delay, then one run every 1000 ms until the task or the timer is cancelled.
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks, so no more messages reach the handler after the activity is destroyed.
        timer.cancel();
    }

    /**
     * Code 0 restarts the countdown, 10002 shows the server's msg, and 10003 shows a timeout
     * prompt. Any other code is ignored, and a reply without an integer code makes getInt throw a
     * JSONException out of OnComplete.
     */
    void requestNetData_userCheck(String fid){
        new NetHelper3(requestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("fId", fid);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/userCheck" ;
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                Log.e("NetHelper3", result);

                JSONObject json = new JSONObject(result);

                //验证成功，开启倒计时
                if (json.getInt("code") == 0) {
                    Utils.showToastShort(activity, "获取成功请注意查收短信~");
                    // The reset has to come before starttimer; otherwise the new task would
                    // continue from the old value. If that value were 1, the button would unlock
                    // at once.
                    timeLimit = 61;

                    starttimer();

                } else if (json.getInt("code") == 10002) {
                    Utils.showToastShort(activity,
                            json.get("msg").toString());

                } else if (json.getInt("code") == 10003) {
                    Utils.showToastShort(activity,
                            "网络连接超时，请重新登录~");
                }
            }
            
            

        }.start_POST();
    }

    /**
     * Any code other than 0 shows the server's msg as a toast; this screen stays open in both
     * cases.
     */
    void requestNetData_checkPhone(String phone, final String check) {
        new NetHelper3(requestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("telephone", phone);
                params.put("check", check);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/checkPhone" ;
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                Log.e("NetHelper3", result);

                JSONObject json = new JSONObject(result);

                //验证成功，进入下一页
                if (json.getInt("code") == 0) {
                    Intent intent = new Intent(activity, ChangePaypassActivity.class);
                    // The verified code is passed on as the check extra. This activity is not
                    // finished, so going back returns to it.
                    intent.putExtra("check", check);
                    startActivity(intent);
                   
                } else {
                    Utils.showToastShort(activity,
                            json.get("msg").toString());

                }
            }



        }.start_POST();
    }
}
