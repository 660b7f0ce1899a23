/*
 * Runs a phone verification screen: it shows a masked form of the phone number passed in the
 * intent, counts down before another code may be requested, and posts the typed code to the
 * server. InitView binds the views and reads the "phone" extra, and InitProcess then starts the
 * countdown at once. In starttimer, a TimerTask running on the Timer's thread changes timeLimit
 * and posts messages, and a Handler updates the fetch button from them. onClick sends the next
 * button to requestNetData_checkPhone, which opens SetpassActivity when the reply code is 0. It
 * sends fetch-again to requestNetData_check, which on code 0 resets timeLimit and starts a new
 * countdown.
 */
package cn.evvibex.lunch;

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
import butterknife.OnClick;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateActivity extends BaseActivity {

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
    @Bind(R.id.et_check)
    EditText etCheck;
    @Bind(R.id.btn_fetch_again)
    Button btnFetchAgain;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    /**
     * phone is set once from the intent in InitView. check is read again from etCheck on every
     * click and is sent only by requestNetData_checkPhone.
     */
    private String phone;
    private String check;


    @Override
    public Object InitLayout() {
        return R.layout.activity_validate;
    }

    private Timer timer;
    private TimerTask task;
    /**
     * Starting at 61 makes the first tick show 60. Each tick shows the next lower value down to 1,
     * and the tick after that re-enables the button, about 60 seconds after the start.
     */
    int timeLimit = 61;

    @Override
    public void InitView() {
        // Binding has to happen before tvPhone is used two statements below; until then the field
        // is still null.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "手机验证", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(UIHelper.obfuscate_phone(phone));

    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {
        // The countdown starts as soon as the screen opens, so fetch-again stays disabled for its
        // first minute.
        starttimer();

    }

    // Counts down once a second; re-enables the fetch button when the limit runs out
    private void starttimer() {
        // A Handler built with no arguments uses the Looper of the thread that runs starttimer, so
        // the button changes happen there and not on the Timer thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Each ordinary tick keeps the button unclickable and shows the pressed
                    // background and the remaining seconds, for example " 45'' 获取 " when timeLimit
                    // is 45.
                    case 0:
                        btnFetchAgain.setClickable(false);
                        btnFetchAgain.setBackground(getResources().getDrawable(R.drawable.bg_fetch_button_pressed));
                        btnFetchAgain.setText(" " + timeLimit + "'' 获取 ");
                        break;
                    // This is the last tick: the button's label, background and clickability are
                    // restored.
                    case 1:
                        btnFetchAgain.setText(" 获取 ");
                        btnFetchAgain.setBackground(getResources().getDrawable(R.drawable.bg_fetch_button));
                        btnFetchAgain.setClickable(true);
                        // Stops further ticks and the timer's thread. timeLimit stays at 1 until a
                        // successful fetch resets it.
                        timer.cancel();
                        break;
                }
            }
        };

        // The check and the decrement happen on the Timer thread. timeLimit is a plain field that
        // this task, the handler and requestNetData_check all share.
        task = new TimerTask() {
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

        timer = new Timer();
        // A delay of 0 and a period of 1000 ms fire the first tick at once and then one tick each
        // second until the handler cancels the timer.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Both buttons reach this method through the listeners set in bind. etCheck is read even for
     * fetch-again, although that request does not send check.
     */
    @OnClick({R.id.btn_next, R.id.btn_fetch_again})
    public void onClick(View view) {

        check = etCheck.getText().toString();
        switch (view.getId()) {
            case R.id.btn_next:

                // Only an empty field is rejected on the device; any other text, spaces included,
                // is sent to the server.
                if (check.isEmpty()) {
                    Utils.showToastShort(activity, "请输入验证码~");
                } else {
                    requestNetData_checkPhone();
                }

                break;
            case R.id.btn_fetch_again:
                // Fetch-again can only be clicked while no countdown is running, because every
                // tick marks the button unclickable.
                requestNetData_check();
                break;
        }
    }

    private void requestNetData_checkPhone() {
        // thread_init puts the form fields into the map it is given and returns the endpoint URL,
        // and OnComplete handles the reply body.
        new NetHelper3(requestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("telephone", phone);
                map.put("check", check);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/checkPhone";
            }

            @Override
            public void OnComplete(String json) throws JSONException {
                Utils.dismissLoadingDialog();
                // A body that is not valid JSON makes the constructor throw JSONException, which
                // leaves OnComplete through its throws clause.
                JSONObject jsonObject = new JSONObject(json);

                // Any code other than 0 shows the server's message. A missing "code" makes getInt
                // throw JSONException.
                if (jsonObject.getInt("code") == 0) {
                    Intent intent = new Intent(ValidateActivity.this, SetpassActivity.class);
                    // The caller's type, phone and code are passed on so the next screen has them.
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    intent.putExtra("phone", phone);
                    intent.putExtra("check", check);
                    startActivity(intent);
                } else {
                    // get("msg") throws JSONException when the reply has no "msg" key.
                    Utils.showToastShort(getApplicationContext(), jsonObject.get("msg").toString());

                }
            }
        }.start_POST();

    }

    void requestNetData_check() {
        // Sends only the phone number, asking the server for a new code.
        new NetHelper3(requestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("telephone", phone);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/check";
            }

            @Override
            public void OnComplete(String json) throws JSONException {
                Utils.dismissLoadingDialog();
                JSONObject jsonObject = new JSONObject(json);

                // Only code 0 restarts the countdown. On any other code the button stays
                // clickable, so the user can try again at once.
                if (jsonObject.getInt("code") == 0) {
                    Utils.showToastShort(activity, "获取成功请注意查收短信~");
                    // Resetting to 61 makes the new countdown show 60 first, just like the first
                    // one.
                    timeLimit = 61;
                    starttimer();
                } else {
                    Utils.showToastShort(getApplicationContext(), jsonObject.get("msg").toString());
                }
            }
        }.start_POST();
    }
}
