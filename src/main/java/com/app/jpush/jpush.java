package com.app.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.app.G;

public class jpush {
	public static void OnCreate(Context c){
		// 调试模式
		// Set before init so the debug setting applies from startup.
		JPushInterface.setDebugMode(G.DEBUG);
		JPushInterface.init(c);
	}
	
	public static void OnPause(Context c){
		JPushInterface.onPause(c);
	}

	public static void OnResume(Context c) {
		JPushInterface.onResume(c);
	}
}
