package com.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar and the navigation bar of an activity's window. Needs API 21 (the
 * window draws its own bar backgrounds there); on older versions it does nothing.
 */
public class SystemBarTintManager {

	private Window mWindow;
	private boolean mStatusBarTintEnabled;
	private boolean mNavBarTintEnabled;

	public SystemBarTintManager(Activity activity) {
		mWindow = activity.getWindow();
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintEnabled = enabled;
		if (enabled && Build.VERSION.SDK_INT >= 21) {
			// A translucent status bar ignores the window's bar colour, so the flag is replaced by
			// the window drawing the bar background itself.
			mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
	}

	public void setNavigationBarTintEnabled(boolean enabled) {
		mNavBarTintEnabled = enabled;
		if (enabled && Build.VERSION.SDK_INT >= 21) {
			mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
	}

	/**
	 * Applies the colour to every bar whose tint is enabled.
	 */
	@TargetApi(21)
	public void setTintColor(int color) {
		if (Build.VERSION.SDK_INT >= 21) {
			if (mStatusBarTintEnabled) {
				mWindow.setStatusBarColor(color);
			}
			if (mNavBarTintEnabled) {
				mWindow.setNavigationBarColor(color);
			}
		}
	}
}
