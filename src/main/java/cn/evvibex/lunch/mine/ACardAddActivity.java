/*
 * Collects a name, ID card number, bank card number and phone number, requests an SMS code for
 * them, then submits that code for verification. Fetch reads the four inputs and the current
 * user's id, validates them in checkInfo, starts a countdown through starttimer and posts them to
 * getAVerify; a successful reply stores serialNumber. Next sends serialNumber with the entered
 * code to verifyACode and, on success, opens PrecardActivity. Next is clickable only while cbAgree
 * is checked. The countdown's TimerTask runs on the Timer's thread and shares timeLimit with a
 * Handler that updates btnFetch on the UI thread.
 */
package cn.evvibex.lunch.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

/**
 * 新增绑定银行卡
 */

public class ACardAddActivity extends BaseActivity {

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
    @Bind(R.id.t_name)
    EditText tName;
    @Bind(R.id.t_idcardno)
    EditText tIdcardno;
    @Bind(R.id.t_card)
    EditText tCard;
    @Bind(R.id.t_phone)
    EditText tPhone;
    @Bind(R.id.t_check)
    EditText tCheck;
    @Bind(R.id.btn_fetch)
    Button btnFetch;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;

    /**
     * The four form values are filled from the inputs on each Fetch press, before checkInfo reads
     * them, so checkInfo must not run before that.
     */
    private String telephone;

    private String name;

    private String idCard;

    private String cardNumber;

    private String userId;

    /**
     * Set from the data of a successful getAVerify reply and sent with the code to verifyACode. It
     * stays null until a fetch succeeds and is cleared again after a successful verify.
     */
    private String serialNumber;


    private Timer timer ;
    private TimerTask task;
    /**
     * Seconds left in the countdown. Tick k finds 62 - k, so ticks 1 to 60 count it down from 61
     * to 1, and tick 61, about 60 seconds after the start, sends message 1 to end the countdown.
     */
    int timeLimit = 61;

    @Override
    public Object InitLayout() {
        return R.layout.activity_acard_add;
    }

    @Override
    public void InitView() {
        // Must run before InitListener, which uses the bound fields.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "立即申请", "", new View.OnClickListener() {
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
        btnFetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telephone = tPhone.getText().toString();
                name = tName.getText().toString();
                idCard = tIdcardno.getText().toString();
                cardNumber = tCard.getText().toString();
                // The user is read again on every click, so the id sent is that of whoever is
                // signed in at that moment.
                userId = UserServer.getUser().getUserId();
                if (checkInfo()) {
                    // The countdown starts before any reply arrives and runs whether the SMS
                    // request succeeds or fails.
                    starttimer();
                    requestNetData_getAVerify(telephone, name, idCard, cardNumber, userId);
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is not trimmed, so any non-empty text, spaces included, is sent.
                if (!tCheck.getText().toString().isEmpty()) {
                    requestNetData_verifyACode(tCheck.getText().toString());
                } else {
                    Utils.showToastShort(activity, "请输入验证码~");
                }
            }
        });


        // Sets the starting state to match the checkbox, because the listener below fires only on
        // later changes.
        if (cbAgree.isChecked()) {
            btnNext.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_button));
            btnNext.setClickable(true);
        } else {
            btnNext.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_aeaeae));
            btnNext.setClickable(false);
        }

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnNext.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_button));
                    btnNext.setClickable(true);
                } else {
                    btnNext.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_aeaeae));
                    btnNext.setClickable(false);
                }
            }
        });
    }

    private boolean checkInfo() {
        // The checks run in this order and only the first failure shows a toast. Only the phone is
        // trimmed and must then be exactly 11 characters, so "1234567890" fails. The other fields
        // pass with any non-empty text, even spaces.
        if (name.isEmpty()) {
            Utils.showToastShort(activity, "请输入姓名~");
        } else if (idCard.isEmpty()) {
            Utils.showToastShort(activity, "请输入身份证~");
        } else if (cardNumber.isEmpty()) {
            Utils.showToastShort(activity, "请输入银行卡号~");
        } else if (telephone.isEmpty() || telephone.trim().length() != 11) {
            Utils.showToastShort(activity, "请输入有效输入手机号~");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void InitProcess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running stops with the screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    void requestNetData_getAVerify(final String telephone, final String name, final String idCard, final String cardNumber, final String userId) {
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> maps) {
                maps.put("telephone", telephone);
                maps.put("name", name);
                maps.put("idCard", idCard);
                maps.put("cardNumber", cardNumber);
                maps.put("userId", userId);

                return ApiConfig.WEB_HOST + "/webapp/card/getAVerify";
            }

            @Override
            public void OnComplete(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.getInt("code");
                // Codes other than 0 and 1 leave serialNumber unchanged and show nothing.
                if (code == 0) {
                    Utils.showToastShort(activity, "短信获取成功~");
                    serialNumber = jsonObject.getString("data");
                }
                if (code == 1) {
                    Utils.showToastShort(activity, jsonObject.get("msg").toString());
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
            }
        }.start_POST();
    }

    void requestNetData_verifyACode(final String code) {
        // The dialog opened here is dismissed in OnFinal, after success or failure.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> maps) {
                maps.put("userId", UserServer.getUser().getUserId());
                maps.put("serialNumber", serialNumber);
                maps.put("code", code);
                return ApiConfig.WEB_HOST + "/webapp/card/verifyACode";
            }

            @Override
            public void OnComplete(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    Utils.showToastShort(activity, "提交成功~");
                    serialNumber = null;
                    // FLAG_ACTIVITY_CLEAR_TOP closes the screens above an existing PrecardActivity
                    // in the task instead of stacking a second one.
                    startActivity(new Intent(ACardAddActivity.this, PrecardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    Utils.showToastShort(activity, jsonObject.getString("msg"));
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    @SuppressLint({"HandlerLeak", "SetTextI18n"})
    private void starttimer() {
        // Created during the click, so it binds to the UI thread's Looper, and every view change
        // sent from the timer thread runs there.
        Handler myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Repeated on each tick, this keeps Fetch disabled for the rest of the
                        // countdown.
                        btnFetch.setClickable(false);
                        btnFetch.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_fetch_button_pressed));
                        btnFetch.setText(" " + timeLimit + "'' 获取 ");
                        break;
                    case 1:
                        btnFetch.setText(" 获取 ");
                        btnFetch.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_fetch_button));
                        btnFetch.setClickable(true);
                        // Cancelling the timer stops further ticks and ends its thread. timeLimit is
                        // reset to 61 so the next fetch starts a full countdown.
                        timer.cancel();
                        timeLimit = 61;
                        break;

                }
            }
        };

        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, which must not touch views, so it only
                // picks the message and updates timeLimit.
                Message message = new Message();
                if (timeLimit == 1) {
                    message.what = 1;
                } else {
                    message.what = 0;
                    timeLimit--;
                }
                myHandler.sendMessage(message);
            }
        };
        timer = new Timer();
        // The first tick fires immediately, then one every 1000 ms.
        timer.schedule(task, 0, 1000);
    }
}
