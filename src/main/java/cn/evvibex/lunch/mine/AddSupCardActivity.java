/*
 * Settings screen that validates an amount limit and an optional daily time window, then posts
 * them to the saveViceCard endpoint. InitView binds the views and wires the title bar's confirm
 * listener to checkInfo, and on success to requestNetData_saveViceCard. InitListener wires the two
 * time rows to clickfun, and the time toggle to the panel's visibility and the allday flag. The
 * shared format turns picker dates into "HH:mm" text, and clickfun and checkInfo both parse that
 * text back. A reply with code 0 returns to CardhomeActivity.
 */
package cn.evvibex.lunch.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.utils.RegexUtils;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddSupCardActivity extends BaseActivity {

    /**
     * Parses only hour and minute, so parsed times fall on the same day and compare by time of day
     * alone, e.g. 08:30 is before 17:00.
     */
    SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINESE);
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
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.t_fromtime)
    RelativeLayout tFromtime;
    @Bind(R.id.tv_to)
    TextView tvTo;
    @Bind(R.id.t_totime)
    RelativeLayout tTotime;
    @Bind(R.id.tb_forbiden)
    ToggleButton tbForbiden;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.tb_timeset)
    ToggleButton tbTimeset;
    @Bind(R.id.view_settime)
    LinearLayout viewSettime;
    @Bind(R.id.view_set)
    LinearLayout viewSet;
    @Bind(R.id.et_amountlimit)
    EditText etAmountlimit;
    /**
     * Holds the time last parsed in clickfun, or null when the row still shows the placeholder; it
     * is used only to seed the picker.
     */
    Date datefield;
    /**
     * Sent as isAllDay. It is "2" while the time panel is switched on and "1" after the toggle
     * turns it off. Only the toggle listener changes it, so it stays "2" until the toggle is first
     * changed.
     */
    String allday = "2";

    @Override
    public Object InitLayout() {
        return R.layout.activity_add_sup_card;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "设置", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The values are sent as displayed text; parentId is read separately from
                        // the launching intent inside the request.
                        if (checkInfo()) {
                            requestNetData_saveViceCard(etAmountlimit.getText().toString(), allday, tvFrom.getText().toString(), tvTo.getText().toString(), getIntent().getStringExtra("telephone"));
                        }
                    }
                });
        // 视图设置
        viewSet.setVisibility(View.GONE);


    }

    /**
     * The amount must be a number and a multiple of 10: "30" and "20.0" pass, while "25" fails
     * because 25 % 10 = 5, and "" or "." get the valid-characters toast.
     */
    private boolean checkInfo() {
        if (RegexUtils.checkNumber(etAmountlimit.getText().toString().trim())) {
            if (Float.parseFloat(etAmountlimit.getText().toString().trim()) % 10 != 0) {
                Utils.showToastShort(activity, "请输入10的整数倍哦~");
                return false;
            }
        } else {
            Utils.showToastShort(activity, "请输入有效字符~~");
            return false;
        }

        // The time window is checked only while its panel is visible; with the toggle off, the
        // amount check alone decides.
        if (viewSettime.getVisibility() == View.VISIBLE) {
            // "设定时间" is the placeholder that clickfun writes on cancel, so a row that was never
            // set or was cancelled is rejected here.
            if (tvFrom.getText().toString().equals("设定时间") || tvTo.getText().toString().equals("设定时间")) {
                Utils.showToastShort(activity, "您还没有设置时间~");
                return false;
            }
            try {
                long start = format.parse(tvFrom.getText().toString()).getTime();
                long end = format.parse(tvTo.getText().toString()).getTime();
                // Equal times pass, while "18:00" to "09:00" fails because its start parses later
                // on the same day.
                if (start > end) {
                    Utils.showToastShort(activity, "您还没有设置时间~");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                Utils.showToastShort(activity, "您还没有设置时间~");
                return false;
            }
        }
        return true;
    }

    @Override
    public void InitListener() {
        tFromtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickfun(tvFrom);
            }
        });
        tTotime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickfun(tvTo);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tbTimeset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the panel's visibility and allday in step, because checkInfo reads the
                // visibility and the save request sends allday.
                if (isChecked) {
                    viewSettime.setVisibility(View.VISIBLE);
                    allday = "2";
                } else {
                    viewSettime.setVisibility(View.GONE);
                    allday = "1";
                }
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    /**
     * Seeds the picker with the row's current time, or with null when the text is the placeholder
     * and the parse fails. Choosing a time writes it back in "HH:mm" form, and cancelling restores
     * the placeholder.
     */
    private void clickfun(final TextView view) {
        String time = view.getText().toString();
        try {
            datefield = format.parse(time);
        } catch (ParseException e) {
            datefield = null;
        }
        UIHelper.showDatePicker(activity, datefield,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        view.setText(format.format(date));
                    }
                }, new TimePickerView.OnCancelSelectListener() {
                    @Override
                    public void onOnCancelSelect() {
                        view.setText("设定时间");
                    }
                },
                TimePickerView.Type.HOURS_MINS);

    }

    void requestNetData_saveViceCard(final String upperLimit, final String isAllDay, final String time1, final String time2, final String telephone) {
        // thread_init fills the form fields and returns the endpoint URL, start_POST sends the
        // request, and OnComplete handles the reply text.
        new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {

                params.put("parentId", getIntent().getStringExtra("parentId"));
                params.put("type", "1");
                params.put("upperLimit", upperLimit);
                params.put("isAllDay", isAllDay);// 1,全天,2不是全天,根据这个值传参
                params.put("time1", time1);// 限制使用的开始时间
                params.put("time2", time2);// 限制使用的结束时间
                params.put("telephone", telephone);

                return ApiConfig.WEB_HOST + "/webapp/card/saveViceCard";
            }

            @Override
            public void OnComplete(String result) throws JSONException {

                JSONObject obj = new JSONObject(result);
                // Only codes 0 and 1 are handled; any other code leaves the screen unchanged with
                // no message. A reply without a "code" field makes getInt throw JSONException,
                // which this method declares.
                switch (obj.getInt("code")) {
                    case 0:
                        Utils.showToastShort(activity, "添加成功！");
                        Intent intent = new Intent(AddSupCardActivity.this, CardhomeActivity.class);
                        // CLEAR_TOP brings an existing CardhomeActivity in the task to the front
                        // and finishes the activities above it, this one included; "type" = "1" is
                        // passed along as an extra.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                    case 1:
                        // Shows the server's own msg text as the failure message.
                        Utils.showToastShort(activity, obj.get("msg").toString());
                        break;
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();

            }
        }.start_POST();
    }


}
