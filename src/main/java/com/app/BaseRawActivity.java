/*
 * Base for activities. onCreate stores the saved state, logs, runs the analytics and message setup
 * hooks, creates a Volley request queue, registers the activity with AppManager and sets the
 * subclass's layout last. onDestroy undoes this by cancelling and stopping the queue and calling
 * AppManager's finishActivity. Resume and pause are forwarded to the analytics helper, and each
 * lifecycle step is logged under "activity_life".
 */
package com.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.umeng.Umeng;
import com.app.util.Utils_Log;

public abstract class BaseRawActivity extends FragmentActivity {

	/**
	 * Null on a first launch; holds the state bundle when the activity is recreated.
	 */
	Bundle mBundle;
	Toast mToast;
	protected RequestQueue requestQueue;
	private long lastClickTime;

	private String TAG = BaseRawActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBundle = savedInstanceState;
		Utils_Log.d("activity_life", this.getClass().getName() + "----->create");
		Umeng.OnCreate_analytics(this);
		Umeng.OnCreate_message(this);
		requestQueue = Volley.newRequestQueue(this);
		AppManager.getAppManager().addActivity(this);
		setContentView(InitLayout());
	}

	public abstract Integer InitLayout();

	/**
	 * Posts to the UI thread so it can be called from any thread; null or empty text is skipped
	 * and the one Toast is reused, replacing any message already shown.
	 */
	public void ShowToast(final String text) {
		if (!TextUtils.isEmpty(text)) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mToast == null) {
						mToast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
					}
					else {
						mToast.setText(text);
					}
					mToast.show();
				}
			});
		}
	}

	public void ShowToast(final int resid) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mToast == null) {
					mToast = Toast.makeText(getApplicationContext(), resid, Toast.LENGTH_SHORT);
				}
				else {
					mToast.setText(resid);
				}
				mToast.show();
			}
		});
	}

	/*********************************************
	 * 1秒为两次点击的间隔时间,1秒内不允许重复点击视图
	 *********************************************/
	public boolean isFastDoubleClick() {
		// Example: a first call finds lastClickTime 0, so timeD exceeds 1000, returns false and
		// records the time. A call 400 ms later returns true without updating it, so the window
		// still runs from the accepted click. A call 1200 ms after that returns false again. A gap
		// of 0 or below also counts as not fast and resets the time.
		boolean flag = false;
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if ((0 < timeD) && (timeD < 1000)) {
			flag = true;
		}
		else {
			lastClickTime = time;
		}
		return flag;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Utils_Log.d("activity_life", this.getClass().getName() + "----->start");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Utils_Log.d("activity_life", this.getClass().getName() + "----->restart");
	}

	@Override
	protected void onResume() {
		super.onResume();

		Utils_Log.d("activity_life", this.getClass().getName() + "----->resume");
		Umeng.OnResume_analytics(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		Utils_Log.d("activity_life", this.getClass().getName() + "----->pause");
		Umeng.OnPause_analytics(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Utils_Log.d("activity_life", this.getClass().getName() + "----->stop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Umeng.onDestroy(this);
		if (requestQueue != null) {
			requestQueue.cancelAll("remark url for cancel.");
			// Ends the queue's dispatcher threads; onCreate makes a new queue.
			requestQueue.stop();
		}
		AppManager.getAppManager().finishActivity(this);
		Utils_Log.d("activity_life", this.getClass().getName() + "----->destroy");
	}

}
