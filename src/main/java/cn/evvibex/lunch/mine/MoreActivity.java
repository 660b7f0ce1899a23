/*
 * Settings screen that shows the app's version and four on/off switches, each stored through
 * UserServer under one of the keys "imform", "email", "message" and "helper". InitView binds the
 * fields with ButterKnife and sets the title bar and version text, and InitListener attaches the
 * handlers. onResume reads each stored state into its toggle, and each toggle's change handler
 * writes the new state back under the same key. The update row calls checkUpdate.
 */
package cn.evvibex.lunch.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.lunch.R;
import cn.evvibex.lunch.UIHelper;
import cn.evvibex.lunch.UserServer;

import com.app.BaseActivity;

public class MoreActivity extends BaseActivity {

	@Bind(R.id.tv_version)
	TextView tvVersion;

	@Bind(R.id.tb_timeset)
	ToggleButton tbImform;
	@Bind(R.id.tb_email)
	ToggleButton tbEmail;
	@Bind(R.id.tb_message)
	ToggleButton tbMessage;
	@Bind(R.id.tb_helper)
	ToggleButton tbHelper;

	@Bind(R.id.layout_share)
	LinearLayout layoutShare;
	@Bind(R.id.layout_update)
	LinearLayout layoutUpdate;


	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground. If the change listeners are already attached,
		// setChecked fires them, and they only write back the value that was just read.
		tbImform.setChecked(readSwitch("imform"));
		tbEmail.setChecked(readSwitch("email"));
		tbMessage.setChecked(readSwitch("message"));
		tbHelper.setChecked(readSwitch("helper"));
	}

	/**
	 * Delegates to UserServer with the activity context held by BaseActivity. The key must match
	 * the one used by the matching save call in InitListener.
	 */
	boolean readSwitch(String switchname) {
		return UserServer.readSwitchState(activity,switchname);
	}

	@Override
	public Object InitLayout() {
		// The layout resource id, returned as an Object.
		return R.layout.activity_more;

	}

	@Override
	public void InitView() {
		// Must run before any bound field is used, because the fields stay null until this call.
		ButterKnife.bind(this);

		UIHelper.initTitleBar(activity, "", "更多功能", "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, null);

		try {
			// Looks up this app's own package with flags 0. For example, versionName "1.2" and
			// versionCode 5 give the text " 1.2(5)".
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			tvVersion.setText(" "+pi.versionName + "(" + pi.versionCode + ")");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void InitListener() {
		layoutUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkUpdate();
			}
		});

		//消息通知
		tbImform.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each handler saves its toggle's new state under the key its onResume read uses.
				// Changing a key in one place only would break the restore.
				UserServer.saveSwitchState(activity,"imform", isChecked);
			}
		});
		//邮件通知
		tbEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				UserServer.saveSwitchState(activity,"email", isChecked);
			}
		});
		//短信提醒
		tbMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				UserServer.saveSwitchState(activity,"message", isChecked);
			}
		});
		//订餐小秘书
		tbHelper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				UserServer.saveSwitchState(activity,"helper", isChecked);
			}
		});
	}

	@Override
	public void InitProcess() {
	}

	void checkUpdate() {
	}

}
