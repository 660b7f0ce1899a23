/*
 * Logs screen-on, screen-off and user-present (unlock) broadcasts under this class's tag; any
 * other action is ignored.
 */
package com.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.util.Utils_Log;

/**
 * 监听屏幕的改变 如果我们需要动态接收系统发出的广播，那么就要动态的注册BroadcastReceiver对象
 * 该方法可以在一些启动周期的方法中就行注册如：
 * onCreate()/onResume(),在相应的注销中如：onDestroy()/onPause()即可
 */
public class ScreenStatusBroadcastReceiver extends BroadcastReceiver {

	private String TAG = ScreenStatusBroadcastReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The three actions are exclusive, so each broadcast produces at most one log line.
		if (action.equals(Intent.ACTION_SCREEN_ON)) {
			Utils_Log.i(TAG, "屏幕亮起");
		} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			Utils_Log.i(TAG, "屏幕关闭");
		} else if (action.equals(Intent.ACTION_USER_PRESENT)) {
			Utils_Log.i(TAG, "屏幕解锁");
		}
	}
}
