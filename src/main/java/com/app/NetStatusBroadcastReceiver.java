/*
 * Logs each broadcast it receives as a change of network state and takes no further action on it.
 */
package com.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.app.util.Utils_Log;

/**
 * 监听网络状态改变一个广播接收器来完成
 */
public class NetStatusBroadcastReceiver extends BroadcastReceiver {

	private String TAG = NetStatusBroadcastReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// Logged before the action is checked, so any intent delivered here is logged.
		Utils_Log.i(TAG, "网络状态改变");
		// 监听网络连接，包括wifi和移动数据的打开和关闭，以及连接上可用的连接都会接到监听
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
		}
	}
}
