/*
 * Lets the user confirm a new phone number by entering a code sent to it. The number comes in as
 * the "phone" intent extra, is shown in tvPhone, and is passed unchanged to both requests.
 * InitProcess starts a once-a-second countdown on the fetch button, and the timer thread hands
 * each tick to a handler. A successful code request resets the count and starts the countdown
 * again. A successful update stores the number on the current user and returns to
 * MineinfoActivity.
 */
package cn.evvibex.lunch.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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

public class NewVaActivity extends BaseActivity {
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

    private String phone;
    /**
     * Seconds left before another code may be requested. It starts at 61 because the first tick
     * lowers it to 60 before the button shows it.
     */
    private int timeLimit = 61;
    private TimerTask task;
    /**
     * Replaced on each starttimer call. onDestroy cancels it, so the countdown stops with the
     * activity.
     */
    private Timer timer;

    @Override
    public Object InitLayout() {
        return R.layout.activity_new_va;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // The left control only finishes this activity, and no right-hand listener is passed.
        UIHelper.initTitleBar(activity, "", "验证新号码", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Read once here, then used by both the resend button and the update request.
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(UIHelper.obfuscate_phone(phone));
    }

    @Override
    public void InitListener() {
        btnFetchAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNetData_checkTelephone(phone);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etValiNo.getText().toString().isEmpty()){
                    Utils.showToastShort(activity, "请输入验证码~");
                }else {
                    // The qualified field supplies the number being bound. Only a completely
                    // empty field is rejected; otherwise the trimmed text is sent.
                    String code = etValiNo.getText().toString().trim();
                    requestNetData_updateTelephone(NewVaActivity.this.phone, code);
                }
            }
        });
    }

    @Override
    public void InitProcess() {
        starttimer();
    }

    private void starttimer() {
        // The TimerTask runs on the Timer's own thread. This handler runs its messages on the
        // thread that created it, which is where the button is changed.
        @SuppressLint("HandlerLeak")
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Tick: the button is disabled, given the pressed background and shows the
                    // seconds left, for example " 60'' 获取 ".
                    case 0:
                        btnFetchAgain.setClickable(false);
                        btnFetchAgain.setBackground(getResources().getDrawable(R.drawable.bg_fetch_button_pressed));
                        btnFetchAgain.setText(" " + timeLimit + "'' 获取 ");
                        break;
                    // End of the countdown: the button is restored and the task is cancelled, so
                    // no further ticks arrive.
                    case 1:
                        btnFetchAgain.setText(" 获取 ");
                        btnFetchAgain.setBackground(getResources().getDrawable(R.drawable.bg_fetch_button));
                        btnFetchAgain.setClickable(true);
                        task.cancel();
                        break;
                }

            }
        };
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // Trace from 61: ticks show 60 down to 1. On the next tick timeLimit is 1, so it
                // is not decremented and message 1 restores the button, about 60 seconds after the
                // start.
                if (timeLimit == 1) {
                    message.what = 1;
                } else {
                    message.what = 0;
                    timeLimit--;
                }
                handler.sendMessage(message);
            }
        };
        // Cancels the previous Timer, so two countdowns never decrement the shared timeLimit when
        // a new code is requested.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // A delay of 0 fires the first tick at once, and then one fires every 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Asks the server to send a new code to the number. Code 0 confirms it and restarts the
     * countdown. Code 10002 shows the server's msg. Any other code is ignored without feedback.
     */
    void requestNetData_checkTelephone(final String telephone) {
        /* 利用http请求 action==post(默认做法) */
        (new NetHelper3(requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("telephone", telephone);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/check";
            }

            @Override
            public void OnComplete(String httpResult) throws JSONException {
                JSONObject json = new JSONObject(httpResult);
                if (json.getInt("code") == 0) {
                    Utils.showToastShort(activity, "密码获取成功请注意查收~");
                    // The reset has to come before starttimer, because the new task reads
                    // timeLimit on its first, immediate tick.
                    timeLimit = 61;
                    starttimer();
                } else if (json.getInt("code") == 10002) {
                    Utils.showToastShort(activity, json.get("msg").toString());
                }
            }
        }).start_POST();
    }

    /**
     * Sends the current user's id, the new number and the entered code. Only code 0 changes
     * anything locally.
     */
    void requestNetData_updateTelephone(final String phone, final String check) {
        /* 利用http请求 action==post(默认做法) */
        (new NetHelper3(requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("fId", UserServer.getUser().getUserId());
                params.put("telephone", phone);
                params.put("check", check);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/updateTelephone";
            }

            @Override
            public void OnComplete(String httpResult) throws JSONException {
                JSONObject json = new JSONObject(httpResult);
                if (json.getInt("code") == 0) {
                    // The cached user takes the new number only after the server accepts it, so
                    // the two stay in step.
                    UserServer.getUser().setTelephone(phone);
                    Utils.showToastShort(activity, "保存成功~");
                    Intent intent=new Intent(NewVaActivity.this,MineinfoActivity.class);
                    // With CLEAR_TOP, an existing MineinfoActivity in the task is brought forward
                    // and the activities above it, this one included, are finished.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (json.getInt("code") == 10002) {
                    Utils.showToastShort(activity, json.get("msg").toString());
                }
            }
        }).start_POST();
    }
}
