package com.app.baidu_map;

import android.app.Activity;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位。OnCreate 创建定位客户端，SetHandler 设置接收结果的 Handler，OnStop 停止定位。
 * 每次收到定位结果都发给 Handler：what == 0 时 obj 为 BDLocation；what == 1 表示没有结果，obj 为说明文字。
 */
public class MyLocation {

	private LocationClient mLocationClient;
	private Handler mHandler;

	private BDLocationListener mListener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			Handler handler = mHandler;
			if (handler == null) {
				return;
			}
			if (location == null) {
				handler.obtainMessage(1, "定位结果为空").sendToTarget();
			}
			else {
				handler.obtainMessage(0, location).sendToTarget();
			}
		}
	};

	/**
	 * The client is made once, on the application context, and reused by later calls.
	 */
	public void OnCreate(Activity activity) {
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(activity.getApplicationContext());
			mLocationClient.registerLocationListener(mListener);
		}
	}

	/**
	 * Results go to the last handler set, replacing the previous one.
	 *
	 * @param bStart true starts locating now
	 */
	public void SetHandler(Handler handler, boolean bStart) {
		mHandler = handler;
		if (bStart && mLocationClient != null) {
			mLocationClient.start();
		}
	}

	public void OnStop() {
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}
}
