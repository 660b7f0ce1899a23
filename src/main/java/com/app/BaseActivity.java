package com.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.util.Utils_Log;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends FragmentActivity {

	/**
	 * This activity itself, typed as BaseActivity so it can be handed to code that needs the
	 * public queues below.
	 */
	protected BaseActivity activity;

	protected Toast mToast;
	/**
	 * Uses the runtime class, so log tags name the concrete subclass, not BaseActivity.
	 */
	protected String TAG = getClass().getSimpleName();
	/**
	 * Both names refer to the same queue; both are set before the Init* hooks run.
	 */
	public RequestQueue mRequestQueue;
	public RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils_Log.d("activity_life", this.getClass().getName() + "----->create");
		activity = this;
		mRequestQueue = Volley.newRequestQueue(this);
		requestQueue = mRequestQueue;
		// InitLayout's result is unboxed here, so it must return a layout id.
		setContentView((Integer) InitLayout());

		// getSystemBarColor may put "color_system_bar" into the map. It returns true to use that
		// colour (0, transparent, when left out) instead of G's configured one.
		Map<String, Object> map = new HashMap<String, Object>();
		boolean bUseDIY = getSystemBarColor(map);
		Object color = map.get("color_system_bar");
		G.initSystemBar(this, bUseDIY, color instanceof Integer ? (Integer) color : 0);

		InitView();
		InitListener();
		InitProcess();
	}

	/**
	 * Subclasses override this to choose their own system bar colour (see onCreate). By default
	 * G's colour is used.
	 */
	public boolean getSystemBarColor(Map<String, Object> map) {
		return false;
	}

	/**
	 * Callable from any thread. Null or empty text shows nothing. One Toast is reused, so a new
	 * message replaces the visible one instead of queueing behind it.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			// Only requests tagged with this exact string are cancelled; stopping then ends the
			// queue's threads.
			mRequestQueue.cancelAll("remark url for cancel.");
			mRequestQueue.stop();
		}
		Utils_Log.d("activity_life", this.getClass().getName() + "----->destroy");
	}

	/**
	 * init Layout: returns the R.layout id of this screen
	 */
	public abstract Object InitLayout();

	/**
	 * init the views
	 */
	public abstract void InitView();

	/**
	 * init listeners
	 */
	public abstract void InitListener();

	/**
	 * init processes
	 */
	public abstract void InitProcess();
}
