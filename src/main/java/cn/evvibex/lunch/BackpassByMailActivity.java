/*
 * Lets a user request a password reset by email. The commit button checks the address with
 * RegexUtils.checkEmail, then POSTs it as the email parameter to backPasswordByMail. On code 0 it
 * reports that a new password was mailed and returns to LoginActivity; otherwise it toasts the
 * server's msg. The views are filled by ButterKnife.bind in InitView, so they are null until then.
 */
package cn.evvibex.lunch;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.utils.RegexUtils;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BackpassByMailActivity extends BaseActivity
{
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.et_mail)
    EditText etMail;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    @Override
    public Object InitLayout()
    {
        return R.layout.activity_backpass_by_mail;
    }

    @Override
    public void InitView()
    {
        ButterKnife.bind(this);

        UIHelper.initTitleBar(activity, "", "邮箱找回", "", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        }, null);
    }

    @Override
    public void InitListener()
    {
        btnCommit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String mail = etMail.getText().toString();
                // An address that fails the check never reaches the network; only a toast is
                // shown.
                if (RegexUtils.checkEmail(mail))
                {
                    requestNetData_backPasswordByMail(mail);
                }
                else
                {
                    Utils.showToastShort(activity, "请输入正确的邮箱地址哦~");
                }
            }
        });
    }

    @Override
    public void InitProcess()
    {
    }

    private void requestNetData_backPasswordByMail(final String mail)
    {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);

        NetHelper3 net = new NetHelper3(requestQueue)
        {
            @Override
            public String thread_init(Map<String, String> params)
            {
                params.put("email", mail);
                return ApiConfig.WEB_HOST + ApiConfig.Api.backPasswordByMail;
            }

            @Override
            public void OnComplete(String res) throws JSONException
            {
                // Closed before parsing, so the dialog also goes away when the reply is not valid
                // JSON.
                Utils.dismissLoadingDialog();

                JSONObject obj = new JSONObject(res);
                int code = obj.getInt("code");
                if (code == 0)
                {
                    Utils.showToastShort(activity, "新密码已发送至邮箱，请查收~");
                    Intent intent = new Intent(BackpassByMailActivity.this, LoginActivity.class);
                    // CLEAR_TOP removes the activities stacked above an existing LoginActivity in
                    // the task instead of piling a new login screen on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                else
                {
                    // get throws JSONException if the reply has no msg key.
                    Utils.showToastShort(activity, obj.get("msg").toString());
                }
            }

            @Override
            public void OnError(String StatusCode)
            {
                super.OnError(StatusCode);
                // Closing the dialog here too keeps it from staying open after a failed request.
                Utils.dismissLoadingDialog();

            }
        };
        net.start_POST();
    }
}
