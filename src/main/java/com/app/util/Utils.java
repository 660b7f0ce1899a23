/*
 * Static helpers shared by the app's screens: toasts that reuse one Toast and reach the main
 * thread from any caller, a loading dialog handed to DialogLoading_weixin, network and keyboard
 * checks, dp-to-pixel conversion, phone-number pattern checks, a timestamp and whole-file reading.
 * Only the toast helpers share state, through the static mToast and mMainHandler; the other
 * methods keep nothing between calls.
 */
package com.app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.app.dialog.DialogLoading_weixin;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * One Toast is reused, so a new message replaces the visible one instead of queueing behind it.
	 */
	private static Toast mToast;
	/**
	 * Bound to the main looper, so a Runnable posted from a background thread runs on the thread
	 * where the Toast is created and shown.
	 */
	private static Handler mMainHandler = new Handler(Looper.getMainLooper());

	/*********************************************
	 * 提示
	 *********************************************/

	public static void showToastShort(Context context, String text) {
		showToast(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToastShort(Context context, int resId) {
		// Unlike the String overload, a null context throws here, because getString runs before
		// showToast's null check.
		showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void showToastLong(Context context, String text) {
		showToast(context, text, Toast.LENGTH_LONG);
	}

	/**
	 * Callable from any thread: the toast is shown on the main thread. Null text shows nothing.
	 */
	private static void showToast(Context context, final String text, final int duration) {
		if (context == null || text == null) {
			return;
		}
		// The shared Toast is built on the application context, which outlives any activity passed
		// in.
		final Context appContext = context.getApplicationContext();
		Runnable show = new Runnable() {
			@Override
			public void run() {
				// Only the first call creates the Toast; later calls change its text and duration
				// and show it again, so at most one of these toasts exists.
				if (mToast == null) {
					mToast = Toast.makeText(appContext, text, duration);
				}
				else {
					mToast.setText(text);
					mToast.setDuration(duration);
				}
				mToast.show();
			}
		};
		// Already on the main thread, the toast is shown at once; from any other thread it waits
		// until the main looper runs the posted Runnable.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		}
		else {
			mMainHandler.post(show);
		}
	}

	/**
	 * A short toast in the middle of the screen.
	 */
	public static void ShowToastCustom(final Activity activity, final String text) {
		// Makes a new Toast on every call instead of reusing mToast, so these toasts do not
		// replace each other; activity must not be null.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	/*********************************************
	 * 加载框：同一时间只有一个，dismissLoadingDialog 关闭
	 *********************************************/

	public static void showLoadingDialog(Context context, String text) {
		showLoadingDialog(context, text, true);
	}

	/**
	 * @param cancelable whether Back closes the dialog
	 */
	public static void showLoadingDialog(Context context, String text, boolean cancelable) {
		DialogLoading_weixin.Show(context, text, cancelable);
	}

	public static void showLoadingDialog(Context context, int resId) {
		showLoadingDialog(context, context.getString(resId), true);
	}

	public static void showLoadingDialog(Context context, int resId, boolean cancelable) {
		showLoadingDialog(context, context.getString(resId), cancelable);
	}

	public static void dismissLoadingDialog() {
		DialogLoading_weixin.DismissProgressDialog();
	}

	/*********************************************
	 * 网络、键盘、尺寸
	 *********************************************/

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no manager or no active network, the result is false rather than a
		// NullPointerException.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void hideKeybord(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		// With nothing focused, the decor view's window token is used; it belongs to the same
		// window, so the keyboard still hides.
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3dp at
		// density 1.5 is 4.5 + 0.5 = 5.0, giving 5, where a plain cast would give 4.
		return (int) (dpValue * scale + 0.5f);
	}

	/*********************************************
	 * 字符串
	 *********************************************/

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 手机号：1 开头的 11 位数字
	 */
	public static boolean isMobileNO(String str) {
		// Pattern.matches needs the whole string to match: "13812345678" passes, while
		// "12812345678" (second digit 2) and any 10- or 12-digit string fail.
		return str != null && Pattern.matches("1[3-9]\\d{9}", str);
	}

	/**
	 * 固定电话：7 或 8 位号码，可带 0 开头的 3 或 4 位区号（不带 "-"）
	 */
	public static boolean isTelNO(String str) {
		// For example, "01012345678" matches as area code 010 plus 12345678, and "1234567" matches
		// without an area code; the number itself cannot start with 0.
		return str != null && Pattern.matches("(0\\d{2,3})?[1-9]\\d{6,7}", str);
	}

	/**
	 * 当前时间，如 20160801123045，可用于文件名
	 */
	public static String getNowTime() {
		// A new SimpleDateFormat on each call means no formatter is shared between threads; the
		// fixed-width 14-digit result sorts in time order as a string.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
	}

	/*********************************************
	 * 文件
	 *********************************************/

	/**
	 * Reads the whole file. Returns null if it cannot be read.
	 */
	public static byte[] readFile2Bytes(String path) {
		InputStream in = null;
		// A missing path throws FileNotFoundException, which is an IOException, so it also ends in
		// the null return.
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// read returns -1 only at end of file, and only the len bytes actually read are
			// copied, so a short last read adds no stale buffer bytes.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		}
		catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		finally {
			// Runs on both the return and the null path; a failed close is ignored because the
			// bytes have already been copied or null already chosen.
			if (in != null) {
				try {
					in.close();
				}
				catch (IOException e) {
				}
			}
		}
	}
}
