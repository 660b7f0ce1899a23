/*
 * Shows and edits the signed-in user's profile, reading every value from the shared user object
 * that UserServer.getUser returns. updateUI runs on each resume, so changes made to that object
 * elsewhere appear when this screen comes back to the front. Pull-down refresh fetches the profile
 * from the server, copies selected fields into the shared user and redraws. Tapping a row opens an
 * editor screen, runs a phone verification request, or for the avatar, opens a picker whose result
 * updates the image. The logout button asks for confirmation before ending the session.
 */
package cn.evvibex.lunch.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvibex.lunch.ApiConfig;
import cn.evvibex.lunch.NetHelper3;
import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;
import cn.evvibex.lunch.bean.UpdateUser;
import cn.evvibex.lunch.bean.User;
import cn.evvibex.lunch.g;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的——个人资料
 */
public class MineinfoActivity extends BaseActivity {
	/**
	 * Set only by ButterKnife.bind in InitView; every clickable row id is also listed in the
	 * OnClick annotation, which routes taps to onClick.
	 */
	@Bind(R.id.item_avatar)
	LinearLayout itemAvatar;
	@Bind(R.id.item_nickname)
	LinearLayout itemNickname;
	@Bind(R.id.item_sex)
	LinearLayout itemSex;
	@Bind(R.id.item_birthday)
	LinearLayout itemBirthday;
	@Bind(R.id.item_height)
	LinearLayout itemHeight;
	@Bind(R.id.item_weight)
	LinearLayout itemWeight;
	@Bind(R.id.item_location)
	LinearLayout itemLocation;
	@Bind(R.id.item_phone)
	LinearLayout itemPhone;
	@Bind(R.id.item_email)
	LinearLayout itemEmail;
	@Bind(R.id.item_weibo)
	LinearLayout itemWeibo;
	@Bind(R.id.item_wechat)
	LinearLayout itemWechat;
	@Bind(R.id.item_QQ)
	LinearLayout itemQQ;
	/**
	 * Despite its name, this field holds the btn_award view, and its click case shows the logout
	 * confirmation.
	 */
	@Bind(R.id.btn_award)
	Button btnLogout;

	@Bind(R.id.civ_avatar)
	ImageView civAvatar;
	@Bind(R.id.tv_nickname)
	TextView tvNickname;
	@Bind(R.id.tv_sex)
	TextView tvSex;
	@Bind(R.id.tv_birthday)
	TextView tvBirthday;
	@Bind(R.id.tv_height)
	TextView tvHeight;
	@Bind(R.id.tv_weight)
	TextView tvWeight;
	@Bind(R.id.tv_location)
	TextView tvLocation;
	@Bind(R.id.tv_phone)
	TextView tvPhone;
	@Bind(R.id.tv_phone_bind)
	TextView tvPhoneBind;
	@Bind(R.id.tv_email)
	TextView tvEmail;
	@Bind(R.id.tv_email_bind)
	TextView tvEmailBind;
	@Bind(R.id.tv_weibo)
	TextView tvWeibo;
	@Bind(R.id.tv_weibo_bind)
	TextView tvWeiboBind;
	@Bind(R.id.tv_weixin)
	TextView tvWeixin;
	@Bind(R.id.tv_weixin_bind)
	TextView tvWeixinBind;
	@Bind(R.id.tv_QQ)
	TextView tvQQ;
	@Bind(R.id.tv_QQ_bind)
	TextView tvQQBind;
	/**
	 * Pull-to-refresh container whose refresh indicator is ended in requestNetData_getUserDetail's
	 * OnFinal.
	 */
	@Bind(R.id.scroll_view)
	PullToRefreshScrollView scrollView;


	@Override
	public Object InitLayout() {
		return R.layout.activity_mineinfo;
	}

	@Override
	public void InitView() {
		// All annotated fields stay null until this call, so code that touches them must run after
		// it.
		ButterKnife.bind(this);
		// The left-side click listener closes this screen; the final null passes no listener for
		// the last argument.
		UIHelper.initTitleBar(activity, "", "个人资料", "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, null);
	}

	@Override
	public void InitListener() {
		//下拉刷新用户资料
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			// Pull-down reloads the profile from the server, and requestNetData_getUserDetail ends
			// the refresh state when it finishes.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				requestNetData_getUserDetail();
			}

			// Pull-up has no action, so only pull-down triggers a reload.
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

			}
		});
	}

	@Override
	public void InitProcess() {
		String logoUrl = UserServer.getUser().getLogoUrl();
		// Falls back to the default_userimg drawable while the URL is missing or loading.
		g.loadImageCircle_glide_userlogo(activity, civAvatar, logoUrl, R.mipmap.default_userimg);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so values edited in the sub-screens opened by onClick show up on
		// return without a network call.
		updateUI();

	}

	void updateUI() {
		User user = UserServer.getUser();
		if (user != null) {
			tvNickname.setText(user.getNickName());
			// Sex codes: "1" shows 男 and "2" shows 女; any other value, or null, leaves the text as
			// it was.
			if (user.getSex() != null) {
				if (user.getSex().equals("1")) {
					tvSex.setText("男");
				} else if (user.getSex().equals("2")) {
					tvSex.setText("女");
				}
			}
			if (user.getBirthday() != null) {
				tvBirthday.setText(UIHelper.parseDate(user.getBirthday()));
			}
			if (user.getHeight() != null) {
				// A height of "175" is shown as "175CM"; weight below is shown the same way with
				// "KG".
				tvHeight.setText(user.getHeight() + "CM");
			}
			if (user.getWeight() != null) {
				tvWeight.setText(user.getWeight() + "KG");
			}
			// A null province leaves the location empty. Otherwise, a null county gives "Province
			// City" and a county gives "Province  City  County", with two spaces between parts.
			String location = "";
			if (user.getProvinceName() != null) {
				if (user.getCountyName() == null) {
					location = user.getProvinceName() + "  " + user.getCityName();
				} else {
					location = user.getProvinceName() + "  " + user.getCityName() + "  " + user.getCountyName();
				}
			}

			tvLocation.setText(location);
			//绑定手机
			tvPhone.setText(UIHelper.obfuscate_phone(user.getTelephone()));
			// Phone status "1" shows 未验证. Status "2" turns the label blue and shows 已绑定. Other
			// values leave the label unchanged.
			if (user.getStatus().equals("1")) {
				tvPhoneBind.setText("未验证");
			} else if (user.getStatus().equals("2")) {
				tvPhoneBind.setTextColor(getResources().getColor(R.color.color_0288D1));
				tvPhoneBind.setText("已绑定");
			}
			//绑定邮箱
			if (user.getEmail() != null) {
				tvEmail.setText(user.getEmail());
			}
			// Email status follows the same codes as the phone: "1" shows 未验证 and "2" shows 已验证 in
			// blue.
			if (user.getEmailStatus().equals("1")) {
				tvEmailBind.setText("未验证");
			} else if (user.getEmailStatus().equals("2")) {
				tvEmailBind.setTextColor(getResources().getColor(R.color.color_0288D1));
				tvEmailBind.setText("已验证");
			}
			//绑定微博、微信、QQ

			tvWeiboBind.setText("未授权");
			// These three labels are always set to 未授权, whatever the user data holds.
			tvWeixinBind.setText("未授权");
			tvQQBind.setText("未授权");
		} else {
			// With no shared user, a toast is shown and no field is updated.
			Utils.showToastShort(activity, "数据有误~");
		}
	}

	@OnClick({R.id.item_avatar, R.id.item_nickname, R.id.item_sex, R.id.item_birthday, R.id.item_height, R.id.item_weight,
			R.id.item_location, R.id.item_phone, R.id.item_email, R.id.item_weibo, R.id.item_wechat, R.id.item_QQ, R.id.btn_award})
	public void onClick(View view) {
		// The weibo, wechat and QQ rows reach this switch but their cases do nothing.
		switch (view.getId()) {
			case R.id.item_avatar:
				setAvatar();
				break;
			case R.id.item_nickname:
				Intent intent1 = new Intent(activity, NicknameActivity.class);
				startActivity(intent1);
				break;
			case R.id.item_sex:
				Intent intent2 = new Intent(activity, SexActivity.class);
				startActivity(intent2);
				break;
			case R.id.item_birthday:
				Intent intent3 = new Intent(activity, BirthdayActivity.class);
				startActivity(intent3);
				break;
			case R.id.item_height:
				Intent intent4 = new Intent(activity, HeightActivity.class);
				startActivity(intent4);
				break;
			case R.id.item_weight:
				Intent intent5 = new Intent(activity, WeightActivity.class);
				startActivity(intent5);
				break;
			case R.id.item_location:
				Intent intent6 = new Intent(activity, LocationActivity.class);
				startActivity(intent6);
				break;
			case R.id.item_phone:
				// The phone row does not open a screen directly; requestNetData_userCheck opens
				// PhoneActivity only after the server answers with code 0.
				requestNetData_userCheck(UserServer.getUser().getUserId());
				break;
			case R.id.item_email:
				Intent intent7 = new Intent(activity, EmailActivity.class);
				startActivity(intent7);
				break;
			case R.id.item_weibo:
				break;
			case R.id.item_wechat:
				break;
			case R.id.item_QQ:
				break;
			case R.id.btn_award:
				// The confirm callback clears the session, returns to the main screen and closes
				// this one; the cancel callback only closes the dialog.
				Utils_Dialog.ShowTips(activity, "确认退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						UserServer.exit();
						Utils.showToastShort(activity, "已退出~");
						UIHelper.startMainActivity(activity);
						finish();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

				break;
		}
	}

	private void setAvatar() {
		Intent intent = new Intent(activity, DialogPhoto.class);
		// Request code 1000 must match the check in showTakeUserPhoto, or the picked image is
		// ignored.
		startActivityForResult(intent, 1000);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * 发送手机验证短信
	 */
	void requestNetData_userCheck(final String fId) {
		// NetHelper3 calls thread_init to fill the request parameters and get the URL, then hands
		// the response body to OnComplete.
		new NetHelper3(requestQueue) {
			@Override
			public String thread_init(Map<String, String> map) {
				map.put("fId", fId);
				return ApiConfig.WEB_HOST + "/webapp/user/user-info/userCheck";
			}

			@Override
			public void OnComplete(String response) throws JSONException {
				Log.e(NetHelper3.class.getSimpleName(), response);
				JSONObject object = new JSONObject(response);
				int code = object.getInt("code");
				// Code 0 opens PhoneActivity with the stored phone number and type "cp"; code
				// 10003 shows a timeout toast; any other code gives no feedback.
				if (code == 0) {
					Utils.showToastShort(activity, "验证短信已发送至您手机！");
					Intent intent = new Intent(activity, PhoneActivity.class);
					intent.putExtra("phone", UserServer.getUser().getTelephone());
					intent.putExtra("type", "cp");
					startActivity(intent);
				} else if (code == 10003) {
					Utils.showToastShort(activity, "网络连接超时，请重新登录~");
				}
			}
		}.start_POST();
	}

	//user_photo
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		// Called after super so BaseActivity handles the result first; only the avatar picker
		// result is acted on here.
		showTakeUserPhoto(requestCode, resultCode, data);
	}

	void showTakeUserPhoto(int requestCode, int resultCode, Intent data) {
		// Both requestCode and resultCode must be 1000; the picked image comes back in the
		// "userImg" extra and is drawn as a circle.
		if (requestCode == 1000 && resultCode == 1000) {
			String userImg = data.getStringExtra("userImg");
			g.loadImageCircle_glide_userlogo(activity, civAvatar, userImg, R.mipmap.default_userimg);
		}
	}

	/**
	 * 刷新用户个人信息--注意updateBean
	 */
	void requestNetData_getUserDetail() {
		// The dialog is opened before the request and dismissed in OnFinal.
		Utils.showLoadingDialog(activity, "请稍等～", false);
		new NetHelper3(mRequestQueue) {
			@Override
			public String thread_init(Map<String, String> map) {
				// The user id is put into the path, so id "42" requests
				// /webapp/user/user-info/getUserDetail/42 on WEB_HOST.
				return ApiConfig.WEB_HOST + "/webapp/user/user-info/getUserDetail/{userId}".replace("{userId}", UserServer.getUser().getUserId());
			}

			@Override
			public void OnComplete(String message) throws JSONException {
				JSONObject obj = new JSONObject(message);
				int code = obj.getInt("code");
				if (code == 0) {
					// Only seven fields are copied into the shared user; nickname, location and
					// phone status keep their local values.
					UpdateUser updateUser = g.parse(message, UpdateUser.class);
					UpdateUser.DataBean user = updateUser.getData();
					//本地用户信息更新
					UserServer.getUser().setSex(user.getSex());
					UserServer.getUser().setBirthday(user.getBirthday());
					UserServer.getUser().setHeight(user.getHeight());
					UserServer.getUser().setWeight(user.getWeight());
					UserServer.getUser().setTelephone(user.getTelephone());
					UserServer.getUser().setEmail(user.getEmail());
					UserServer.getUser().setEmailStatus(user.getEmailStatus());
					// Runs after the copy so the screen reads the new values from the shared user.
					updateUI();
					Utils.showToastShort(activity, "已更新~");
				} else {
					// A nonzero code shows the server's msg text and leaves the shared user
					// unchanged.
					Utils.showToastShort(activity, obj.getString("msg"));
				}
			}

			@Override
			public void OnFinal() {
				super.OnFinal();
				// The refresh indicator and the loading dialog are both ended here, in the
				// request's final callback.
				scrollView.onRefreshComplete();//下拉刷新
				Utils.dismissLoadingDialog();
			}
		}.start_GET();
	}
}
