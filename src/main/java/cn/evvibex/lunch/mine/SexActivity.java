/*
 * Shows a gender choice for the cached user and saves it. InitView binds the views and sets up the
 * title bar: its back button finishes the screen, and its save button sends "1" when male is
 * checked and "2" otherwise. It also checks the button that matches the user's stored sex.
 * InitListener restyles the two buttons through selectSex on each click.
 * requestNetData_modifyUserInfo POSTs the user id and sex. On code 0 it updates the cached user,
 * shows a toast and closes the screen.
 */
package cn.evvibex.lunch.mine;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

import org.json.JSONException;
import org.json.JSONObject;

public class SexActivity extends BaseActivity{

    @Bind(R.id.rb_male)
    RadioButton rbMale;
    @Bind(R.id.rb_female)
    RadioButton rbFemale;
    @Bind(R.id.radiogroup)
    RadioGroup radiogroup;

    /**
     * MALE and FEMALE are child positions inside radiogroup, as used by selectSex; they are not
     * the "1"/"2" codes sent to the server.
     */
    public static final int MALE = 0;
    public static final int FEMALE = 1;

    @Override
    public Object InitLayout() {
        return R.layout.activity_sex;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "修改性别", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state other than male being checked sends "2", the server code for female.
                if(rbMale.isChecked()){
                    requestNetData_modifyUserInfo("1");
                }else {
                    requestNetData_modifyUserInfo("2");
                }
            }
        });

        // A null sex leaves both buttons as the layout defines them, and any value other than "1"
        // checks female. Only the checked state is set here; the icons and colours change only in
        // selectSex.
        if(UserServer.getUser().getSex() != null ){
            if(UserServer.getUser().getSex().equals("1")){//性别： 1 男， 2 女
                rbMale.setChecked(true);
                rbFemale.setChecked(false);
            }else{
                rbMale.setChecked(false);
                rbFemale.setChecked(true);
            }
        }

    }

    @Override
    public void InitListener() {
        rbMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex(MALE);
            }
        });
        rbFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSex(FEMALE);
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    /**
     * Resets every child to the sex_off icon in grey, then gives the child at pos the sex_on icon
     * in black. Every child must be a RadioButton, and pos must be a valid index; for example,
     * FEMALE = 1 restyles the second child.
     */
    private void selectSex(int pos) {
        for (int i = 0 ; i < radiogroup.getChildCount() ; i ++){
            Drawable drawable = getResources().getDrawable(R.mipmap.sex_off);
            assert drawable != null;
            // setCompoundDrawables draws with the bounds already set on the drawable, so the
            // bounds are sized to the drawable's minimum size before it is attached.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight() );
            RadioButton radioButton = (RadioButton) radiogroup.getChildAt(i);
            radioButton.setTextColor(getResources().getColor(R.color.color_B5B5B5));
            radioButton.setCompoundDrawables(drawable, null, null, null);
        }
        Drawable drawable = getResources().getDrawable(R.mipmap.sex_on);
        assert drawable != null;
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),  drawable.getMinimumHeight() );
        RadioButton radioButton = (RadioButton) radiogroup.getChildAt(pos);
        radioButton.setCompoundDrawables(drawable, null, null, null);
        radioButton.setTextColor(getResources().getColor(R.color.color_000000));
    }

    /**
     * The sex argument is the server code "1" or "2"; thread_init fills the POST parameters and
     * returns the URL.
     */
    void requestNetData_modifyUserInfo(final String sex) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper3(mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("fId", UserServer.getUser().getUserId());
                params.put("sex", sex);
                return ApiConfig.WEB_HOST + "/webapp/user/user-info/modifyUserInfo";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject jsonObject = new JSONObject(message);
                int code = jsonObject.getInt("code");
                switch (code) {
                    case 0:
                        // The cached user changes only after the server accepts the save, so the
                        // next time this screen opens it preselects the new value.
                        UserServer.getUser().setSex(sex);
                        Utils.showToastShort(activity, "保存成功~");
                        finish();
                        break;
                    // Any other code is ignored, and the screen stays open with only the dialog
                    // closed in OnFinal.
                    default:
                        break;
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Closes the dialog opened at the start of requestNetData_modifyUserInfo.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }
}
