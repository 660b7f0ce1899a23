package cn.evvibex.lunch;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.mine.PhoneActivity;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetpassActivity extends BaseActivity {


	@Bind(R.id.by_phone)
	Button byPhone;
	@Bind(R.id.tv_phone)
	TextView tvPhone;
	@Bind(R.id.rb1)
	RadioButton rb1;
	@Bind(R.id.rb2)
	RadioButton rb2;

	private String phone;

	@Override
	public Object InitLayout() {
		return R.layout.activity_forgetpass;
	}

	@Override
	public void InitView() {
		/*** Bind ***/
		ButterKnife.bind(this);

		UIHelper.initTitleBar(activity, "", "忘记密码", "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, null);

		// Null if the starting intent lacks the extra. LoginActivity supplies the trimmed
		// 11-character text the user typed.
		phone = getIntent().getStringExtra("phone");

		tvPhone.setText(UIHelper.obfuscate_phone(phone));

	}

	@Override
	public void InitListener() {

		byPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// If neither radio button is checked, the click does nothing.
				if (rb1.isChecked()) {
					requestNetData_phoneCheck();
				}else if (rb2.isChecked()) {
					startActivity(new Intent(ForgetpassActivity.this, BackpassByMailActivity.class));
				}

			}
		});

	}

	@Override
	public void InitProcess() {

	}

	private void requestNetData_phoneCheck() {
		Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
		new NetHelper3(requestQueue) {

			@Override
			public String thread_init(Map<String, String> params) {
				params.put("telephone", phone);
				return ApiConfig.WEB_HOST + "/webapp/user/user-info/phoneCheck";

			}

			@Override
			public void OnComplete(String data) throws JSONException {
				// Closes the dialog opened at the start of requestNetData_phoneCheck before
				// reading the reply, so every completed response dismisses it.
				Utils.dismissLoadingDialog();

				JSONObject json = new JSONObject(data);
				int code = json.getInt("code");
				if (code == 0) {
					Intent intent=new Intent(ForgetpassActivity.this,PhoneActivity.class);
					intent.putExtra("phone",phone);
					intent.putExtra("type","fp");
					startActivity(intent);
				} else if (code == 10002) {
					// Only code 10002 shows the server's msg. Any other non-zero code leaves the
					// screen unchanged with no message.
					Utils.showToastShort(activity, json.get("msg").toString());
				}
			}

			@Override
			public void OnError(String StatusCode) {
				super.OnError(StatusCode);
				// The error path also closes the dialog, after the base handling.
				Utils.dismissLoadingDialog();
			}
		}.start_POST();

	}

}
