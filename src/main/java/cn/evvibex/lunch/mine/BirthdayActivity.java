/*
 * Shows the user's birthday, lets them pick a new one with a date picker, and posts it to the
 * server when the title bar's save button is pressed. The label uses the Chinese "yyyy年MM月dd日"
 * pattern, while the value to send is held separately in bir as "yyyy-MM-dd". bir stays empty
 * until a date is picked, and saving is blocked until then. When the reply carries code 0, the
 * cached user gets the new birthday and the screen closes.
 */
package cn.evvibex.lunch.mine;

import android.view.View;
import android.widget.CheckBox;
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
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthdayActivity extends BaseActivity {
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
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
    /**
     * This one format both parses the label text back into a Date for the picker and formats
     * picked dates for display, so those two uses must share the same pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
    /**
     * Only the picker callback sets this; an empty value means nothing has been picked since the
     * screen opened.
     */
    private String bir="";
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the label is rewritten from the stored user each time the
        // screen comes to the front.
        tvBirthday.setText(UIHelper.parseDate(UserServer.getUser().getBirthday()));
    }
    @Override
    public Object InitLayout() {
        return R.layout.activity_birthday;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // The left action closes the screen without saving. The right action ("保存") posts bir only
        // when a date has been picked; otherwise it shows a toast asking the user to set the
        // birthday first.
        UIHelper.initTitleBar(activity, "","修改生日", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!bir.isEmpty()){
                requestNetData_modifyUserInfo(bir);
                }else{
                    Utils.showToastShort(activity,"设置完您的生日才能保存哦~");
                }
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    @Override
    public void InitListener() {
        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickfun(tvBirthday);
            }
        });
    }

    /**
     * Seeds the picker with the date currently shown on the label, then writes the choice back to
     * both the label and bir.
     */
    private void clickfun(final TextView view) {
        String time = view.getText().toString();
        Date datefield = null;
        try {
            // Text that does not match the pattern, such as an empty label, throws ParseException;
            // it is swallowed, datefield stays null, and null is handed to the picker.
            datefield = format.parse(time);
        } catch (ParseException e) {

        }

        UIHelper.showDatePicker(activity, datefield, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                view.setText(format.format(date));
                if(date!=null){
                     // For example, 5 March 1990 shows as "1990年03月05日" on the label and is stored
                     // here as "1990-03-05", the form sent to the server.
                     bir=new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(date);
                }else{
                    bir="";
                }
            }
        }, new TimePickerView.OnCancelSelectListener() {
            @Override
            public void onOnCancelSelect() {
                // Only the label is cleared; bir keeps whatever was picked before.
                view.setText("");
            }
        }, TimePickerView.Type.YEAR_MONTH_DAY);
    }

    /**
     * Takes the birthday as yyyy-MM-dd, shows a loading dialog and posts the birthday together
     * with the user's id.
     */
    void requestNetData_modifyUserInfo(final String birthday) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> PostDataSet) {
                PostDataSet.put("fId", UserServer.getUser().getUserId());
                PostDataSet.put("birthday", birthday);


                // thread_init fills in the POST fields and returns the endpoint URL they are
                // posted to.
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/modifyUserInfo";
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                JSONObject object = new JSONObject(response);
                // Any code other than 0 leaves the stored user unchanged and keeps the screen open
                // with no message.
                int code = object.getInt("code");
                if (code == 0) {
                    UserServer.getUser().setBirthday(birthday);
                    Utils.showToastShort(activity, "保存成功~");
                    finish();
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }
}
