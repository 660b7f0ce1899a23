/*
 * Screen for entering a new phone number. Tapping next trims the input and checks only that it is
 * non-empty and 11 characters long. The user then confirms in a dialog, after which the number is
 * posted to the user-info check endpoint. A response code of 0 opens NewVaActivity with the number
 * in the "phone" extra. Code 10002 shows the server's message, and any other code does nothing.
 */
package cn.evvibex.lunch.mine;

import android.content.DialogInterface;
import android.content.Intent;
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

import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTelActivity extends BaseActivity {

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
	@Bind(R.id.et_phone)
	EditText etPhone;
	@Bind(R.id.btn_next)
	Button btnNext;


	@Override
	public Object InitLayout() {
		return R.layout.activity_new_tel;
	}

	@Override
	public void InitView() {
		ButterKnife.bind(this);

		UIHelper.initTitleBar(activity, "", "新手机号", "", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}

		}, null);
	}

	@Override
	public void InitListener() {
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Trimming first means padded input such as " 12345678901 " still counts as 11
				// characters. Only the length is tested, not whether the characters are digits.
				final String phone = etPhone.getText().toString().trim();
				if (phone.isEmpty()) {
					Utils.showToastShort(activity, "输入您的手机账号才能找回哦~");
				} else {

					if (phone.trim().length() == 11) {    // 接口请求之前要先确认下

						Utils_Dialog.ShowTips(activity, "确认发送短信到手机" + UIHelper.obfuscate_phone(phone) + "吗？",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										requestNetData_check(phone);
									}
								}, new DialogInterface.OnClickListener() {
									// The negative button has an empty handler, so the dialog
									// closes with no request sent.
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
									}
								});

					} else
						Utils.showToastShort(activity, "请输入11位手机号码~");

				}
			}
		});
	}

	@Override
	public void InitProcess() {
	}


	/**
	 * Builds a NetHelper3 subclass. thread_init fills the request parameters and returns the URL,
	 * and OnComplete handles the response text.
	 */
	void requestNetData_check(final String phone) {

		NetHelper3 netHelper = new NetHelper3(requestQueue) {
			@Override
			public String thread_init(Map<String, String> map) {
				map.put("telephone", phone);
				return ApiConfig.WEB_HOST + "/webapp/user/user-info/check";
			}

			@Override
			public void OnComplete(String jsons) throws JSONException {
				JSONObject json = new JSONObject(jsons);
				// getInt throws JSONException if "code" is missing or not numeric, and OnComplete
				// passes that exception on to its caller.
				if (json.getInt("code") == 0) {
					Intent intent = new Intent(NewTelActivity.this, NewVaActivity.class);
					intent.putExtra("phone", phone);
					startActivity(intent);
				} else if (json.getInt("code") == 10002) {
					Utils.showToastShort(activity, json.get("msg").toString());
				}
			}
		};
		// Sends the request as a POST with the parameters and URL that thread_init supplied.
		netHelper.start_POST();
	}
}
