/*
 * Edits one card passed in through the "item" intent extra: a spending limit, an all-day or
 * time-range window, a disabled flag and deletion. InitView fills the form from the card, and
 * InitListener wires the time pickers and the toggles. Pressing the title bar's right action
 * validates with checkInfo and then posts the update. The disable toggle and the delete text each
 * send their own request, and allday, card and format are shared state read by these handlers and
 * requests.
 */
package cn.evvibex.lunch.mine;

import android.support.v4.content.ContextCompat;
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
import cn.evvibex.lunch.bean.CardModel;
import cn.evvibex.lunch.g;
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

/**
 * 修改副卡信息
 */
public class ModiSupCardActivity extends BaseActivity {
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
    @Bind(R.id.et_amountlimit)
    EditText etAmountlimit;
    @Bind(R.id.tb_timeset)
    ToggleButton tbTimeset;
    @Bind(R.id.tv_delete)
    TextView tvDelete;

    @Bind(R.id.view_settime)
    LinearLayout viewSettime;
    @Bind(R.id.view_set)
    LinearLayout viewSet;
    @Bind(R.id.t_totime)
    RelativeLayout tTotime;
    @Bind(R.id.tv_to)
    TextView tvTo;
    @Bind(R.id.tb_forbiden)
    ToggleButton tbForbiden;
    /**
     * Holds "2" for a time range and "1" for all day. It starts with the card's value and is
     * rewritten by the timeset toggle, then sent as isAllDay.
     */
    String allday;
    @Bind(R.id.t_fromtime)
    RelativeLayout tFromtime;
    @Bind(R.id.tv_from)
    TextView tvFrom;

    /**
     * Set once in InitView. Its id and machineId feed every request, so any request fails if it
     * was never parsed.
     */
    CardModel card;
    /**
     * Scratch value for clickfun: the last parsed time label, or null when the label was not a
     * time.
     */
    Date datefield;
    /**
     * Used both to parse labels and to format picked times, so a pick of 9:05 shows "09:05" and
     * parses back to the same hour and minute.
     */
    SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINESE);

    @Override
    public Object InitLayout() {
        // This screen reuses the add-card layout; viewSet is revealed in InitView for the edit
        // case.
        return R.layout.activity_add_sup_card;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // The right action sends the edit only after checkInfo passes, using whatever the form
        // currently shows.
        UIHelper.initTitleBar(activity, "", "设置", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModiSupCardActivity.this.onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ModiSupCardActivity.this.checkInfo()) {
                    // time1 and time2 are read from the labels even when allday is "1", so in that
                    // case they carry whatever text the hidden labels hold.
                    ModiSupCardActivity.this.requestNetData_updateVice(String.valueOf(ModiSupCardActivity.this.card.getId()), etAmountlimit.getText().toString(), allday, tvFrom.getText().toString(), tvTo.getText().toString());
                }
            }
        });
        viewSet.setVisibility(View.VISIBLE);
        // The card comes from the "item" string extra; everything below depends on this value
        // being present.
        card = g.parse(getIntent().getStringExtra("item"), CardModel.class);
        allday = card.getIsAllDay();
        etAmountlimit.setText(card.getUpperLimit());
        // Any value other than "2" is treated as all day, and the time labels then keep their
        // layout text.
        if (allday.equals("2")) {//时间段
            tbTimeset.setChecked(true);
            viewSettime.setVisibility(View.VISIBLE);
            tvFrom.setText(card.getTime1());
            tvTo.setText(card.getTime2());
        } else {//全天
            tbTimeset.setChecked(false);
            viewSettime.setVisibility(View.GONE);
        }
        // Only status "4" or "5" changes the toggle; other values leave it as the layout set it.
        setStatus(card.getStatus());
    }

    /**
     * 根据禁用情况设置禁用框形式
     */
    private void setStatus(String status) {

        // "4" shows as enabled with black text, and "5" shows as disabled with white text. This
        // mapping must match the status values sent by requestNetData_forbideVice.
        switch (status) {
            case "4":
                tbForbiden.setChecked(false);
                tbForbiden.setTextColor(ContextCompat.getColor(activity, R.color.color_000000));
                break;
            case "5":
                tbForbiden.setChecked(true);
                tbForbiden.setTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
                break;
        }
    }

    /**
     * Accepts only a limit that is a number and a multiple of 10. When the time range is shown, both
     * times must also be picked.
     */
    private boolean checkInfo() {
        // The regex check runs first, so the parseFloat below only sees text that
        // RegexUtils.checkNumber accepted.
        if (RegexUtils.checkNumber(etAmountlimit.getText().toString().trim())) {
            // Float remainder: "25" gives 5 and is rejected, while "30" and "0" give 0 and pass.
            if ((Float.parseFloat(etAmountlimit.getText().toString().trim())) % 10 != 0) {
                Utils.showToastShort(activity, "请输入10的整数倍哦~");
                return false;
            } else if (viewSettime.getVisibility() == View.VISIBLE && (tvFrom.getText().toString().equals("设定时间") || tvTo.getText().toString().equals("设定时间"))) {
                Utils.showToastShort(activity, "您还没有设置时间~");
                return false;
            }
        } else {
            Utils.showToastShort(activity, "请输入有效字符~~");
            return false;
        }
        return true;
    }

    @Override
    public void InitListener() {
        // Both rows open the same picker, differing only in which label receives the result.
        tFromtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModiSupCardActivity.this.clickfun(tvFrom);
            }
        });
        tTotime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModiSupCardActivity.this.clickfun(tvTo);
            }
        });
        // Keeps allday and the range view's visibility in step: checked gives "2" with the view
        // shown, unchecked gives "1" with it hidden.
        tbTimeset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewSettime.setVisibility(View.VISIBLE);
                    allday = "2";
                } else {
                    viewSettime.setVisibility(View.GONE);
                    allday = "1";
                }
            }
        });
        tbForbiden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton has already flipped when onClick runs, so checked here is the new
                // state, and checked requests status "5" (disable).
                if (tbForbiden.isChecked()) {//是否禁用，禁用打开
                    ModiSupCardActivity.this.requestNetData_forbideVice(String.valueOf(ModiSupCardActivity.this.card.getId()), "5");
                } else {
                    ModiSupCardActivity.this.requestNetData_forbideVice(String.valueOf(ModiSupCardActivity.this.card.getId()), "4");
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is sent at once, with no confirmation step in this handler.
                ModiSupCardActivity.this.requestNetData_delCard(String.valueOf(ModiSupCardActivity.this.card.getId()));
            }
        });
    }

    /**
     * Opens an hours-and-minutes picker that starts at the label's current time and writes the
     * result back into that same label.
     */
    private void clickfun(final TextView view) {
        String time = view.getText().toString();
        try {
            // The placeholder text does not parse as HH:mm, so a row that has never been set opens
            // the picker with a null start time.
            datefield = format.parse(time);
        } catch (ParseException e) {
            datefield = null;
        }
        UIHelper.showDatePicker(activity, datefield, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A pick of 14:30 writes "14:30", which checkInfo then accepts as set.
                view.setText(format.format(date));
            }
        }, new TimePickerView.OnCancelSelectListener() {
            @Override
            public void onOnCancelSelect() {
                // Cancelling clears the row back to the placeholder, so checkInfo will reject the
                // form until a time is picked again.
                view.setText("设定时间");
            }
        }, TimePickerView.Type.HOURS_MINS);

    }

    @Override
    public void InitProcess() {

    }

    /**
     * 修改副卡
     */
    void requestNetData_updateVice(final String id, final String upperLimit, final String isAllDay, final String time1, final String time2) {
        // Unlike the other two requests, this one shows no loading dialog, so nothing blocks a
        // second tap while it runs.
        NetHelper3 mNetHelper = new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("id", id);
                params.put("upperLimit", upperLimit);
                params.put("isAllDay", isAllDay);
                params.put("time1", time1);
                params.put("time2", time2);
                // machineId is taken from the card, not from the form.
                params.put("machineId", card.getMachineId());
                return ApiConfig.WEB_HOST + "/webapp/card/updateVice";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                // Code 0 closes the screen; any other code shows the server's msg and keeps the
                // form open for another try.
                if (code == 0) {
                    Utils.showToastShort(activity, "修改成功~");
                    ModiSupCardActivity.this.finish();
                } else {
                    Utils.showToastShort(activity, obj.getString("msg"));
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
            }
        };
        mNetHelper.start_POST();
    }

    /**
     * 删除副卡
     */
    void requestNetData_delCard(final String id) {

        // The dialog is dismissed in OnFinal, which covers both the success and the error path.
        Utils.showLoadingDialog(activity, R.string.common_wait, false);
        NetHelper3 mNetHelper = new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // The id goes into the path, not into params; for id 12 the URL ends in
                // "/webapp/card/delCard/12".
                return ApiConfig.WEB_HOST + "/webapp/card/delCard/{id}".replace("{id}", id);
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                // Codes other than 0 and 1 produce no toast and leave the screen open.
                switch (code) {
                    case 0:
                        Utils.showToastShort(activity, "删除成功~");
                        ModiSupCardActivity.this.finish();
                        break;
                    case 1:
                        Utils.showToastShort(activity, obj.get("msg").toString());
                        break;
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        };
        // Sent as GET, matching the id-in-path URL above.
        mNetHelper.start_GET();

    }

    /**
     * 禁用副卡
     */
    void requestNetData_forbideVice(final String id, final String status) {

        Utils.showLoadingDialog(activity, R.string.common_wait, false);
        NetHelper3 mNetHelper = new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                // Uses the same updateVice endpoint as the edit, but sends only id and status, so
                // limit and time fields are left out of this request.
                params.put("id", id);
                params.put("status", status);
                return ApiConfig.WEB_HOST + "/webapp/card/updateVice";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject obj = new JSONObject(result);
                int code = obj.getInt("code");
                switch (code) {
                    case 0:
                        // The toggle is redrawn from the requested status only once the server
                        // accepts it, so its text colour follows the confirmed state.
                        setStatus(status);
                        switch (status) {
                            case "4":
                                Utils.showToastShort(activity, "解除禁用~");
                                break;
                            case "5":
                                Utils.showToastShort(activity, "已禁用~");
                                break;
                        }
                        break;
                    case 1:
                        Utils.showToastShort(activity, obj.get("msg").toString());
                        break;
                }
                // Not accepted: the toggle flips back to the card's state.
                if (code != 0) {
                    tbForbiden.setChecked(status.equals("4"));
                }
            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                // On a transport error the toggle is reverted the same way as on a rejected code:
                // requesting "5" sets it back to unchecked.
                tbForbiden.setChecked(status.equals("4"));
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Dismissing in OnFinal means the dialog closes after a success, a rejection or an
                // error.
                Utils.dismissLoadingDialog();
            }
        };
        // Sent as POST, the same as the edit request.
        mNetHelper.start_POST();
    }

}
