/*
 * Lets the user change their nickname. InitView binds the views and sets up a title bar. Its left
 * button closes the screen. Its save button runs checkInfo and, if that passes, posts the trimmed
 * text to the modifyUserInfo endpoint. onResume fills the field from the cached user. A success
 * reply writes the new name back into that cached user before the screen closes.
 */
package cn.evvibex.lunch.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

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

public class NicknameActivity extends BaseActivity {
    @Bind(R.id.et_new_nickname)
    EditText etNewNickname;

    @Override
    public Object InitLayout() {
        return R.layout.activity_nickname;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "修改昵称", "保存", new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (checkInfo()) {
                    // checkInfo measures the trimmed text, which is the value that gets sent.
                    final String name = etNewNickname.getText().toString().trim();
                    requestNetData_modifyUserInfo(name);
                }
            }
        });

    }

    /**
     * Accepts only a trimmed length of 3 to 6 characters and shows a toast for each rule broken.
     * For example, "  ab " trims to length 2 and fails the second check. An all-space entry fails
     * only the first check, since the second needs a length above zero. The one-element array
     * gives the anonymous watcher below a value it can write to.
     */
    private boolean checkInfo () {
        final boolean[] valid = {true};

        if(etNewNickname.getText().toString().trim().isEmpty()){
            Utils.showToastShort(activity, "请输入有效字符~");
            valid[0] = false;
        }

        if(etNewNickname.getText().toString().trim().length() < 3 && etNewNickname.getText().toString().trim().length() > 0) {
            Utils.showToastShort(activity, "至少输入三个字符哦~");
            valid[0] = false;
        }

        if(etNewNickname.getText().toString().trim().length() > 6) {
            Utils.showToastShort(activity, "不能超过六个字符哦~");
            valid[0] = false;
        }

        etNewNickname.addTextChangedListener(new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (count > 6) {
                    Utils.showToastShort(activity, "只能输入6个字符哦~");
                    valid[0] = false;
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return valid[0];
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

    }

    /**
     * The loading dialog opened here is closed in OnFinal.
     */
    void requestNetData_modifyUserInfo(final String name) {

        Utils.showLoadingDialog(activity, R.string.common_loading,false);


        new NetHelper3(mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {

                params.put("fId", UserServer.getUser().getUserId());

                params.put("nickName", name);

                return ApiConfig.WEB_HOST +"/webapp/user/user-info/modifyUserInfo";
            }


            @Override
            public void OnComplete(String result) throws JSONException {
                Log.e("NetHelper3",result);
                JSONObject object = new JSONObject(result);
                int status = object.getInt("code");

                // Code 0 stores the name in the cached user and closes the screen. Code 10002
                // shows a toast saying the nickname can be changed only once. Any other code
                // leaves the screen open with no message.
                if(status == 0){
                    UserServer.getUser().setNickName(name);
                    Utils.showToastShort(activity, "保存成功~");
                    finish();
                } else if(status == 10002) {
                    Utils.showToastShort(activity, "昵称只能修改一次哦~");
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
     * Runs on every resume, so text typed before the activity was paused is replaced by the cached
     * nickname.
     */
    @Override
    protected void onResume() {
        super.onResume();
        etNewNickname.setText(UserServer.getUser().getNickName());
    }


}
