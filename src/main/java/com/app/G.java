/*
 * Holds app-wide settings and storage paths in static fields. init first copies flags and a
 * system-bar color from a map, then creates the log, audio, db, pic and video directories and
 * stores their absolute paths, logging each. The PATH_ fields stay empty until init has run.
 * initSystemBar uses the flags set by init to make the status bar translucent and to tint the
 * system bars.
 */
package com.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;

import com.app.util.Utils_Log;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class G {
	private static String TAG = G.class.getSimpleName();

	public static boolean DEBUG = true;
	public static boolean bUtils_log_file = false;// 是否开启记录日志到文件种
	public static String PACK_NAME = "";
	// Java中的保存的路径
	public static String PATH_DB = "";
	public static String PATH_LOG = "";
	public static String PATH_AUDIO = "";
	public static String PATH_VIDEO = "";
	public static String PATH_PIC = "";
	private static boolean INSIDE = false;
	private static boolean ENABLE_DIY_SYSTEM_BAR = true;// 是否开启定制顶部和底部的系统栏
	private static int color_system_bar = 0;

	public static void init(Context context, Map<String, Object> map) {
		// Keys are read in order, and a missing key or wrong type throws and is caught. Earlier
		// keys keep their new values and later ones keep their defaults: a map without "INSIDE"
		// sets DEBUG but leaves INSIDE, color_system_bar and ENABLE_DIY_SYSTEM_BAR unchanged. An
		// empty map changes nothing.
		try {
			if (map.size() > 0) {
				DEBUG = (Boolean) map.get("DEBUG");
				INSIDE = (Boolean) map.get("INSIDE");
				color_system_bar = (Integer) map.get("color_system_bar");
				ENABLE_DIY_SYSTEM_BAR = (Boolean) map.get("ENABLE_DIY_SYSTEM_BAR");
			}
		}
		catch (Exception e) {
		}
		try {
			// Runs after the map is read, so the INSIDE flag from the map decides where the
			// directories go.
			initSavePath(context);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		Utils_Log.e(TAG, "PATH_DB: " + PATH_DB);
		Utils_Log.e(TAG, "PATH_LOG: " + PATH_LOG);
		Utils_Log.e(TAG, "PATH_AUDIO: " + PATH_AUDIO);
		Utils_Log.e(TAG, "PATH_PIC: " + PATH_PIC);
		Utils_Log.e(TAG, "PATH_VIDEO: " + PATH_VIDEO);
	}

	// 创建日志、音频、数据库、图片和视频目录：
	// 有SD卡时放在 SDCARD/<application package>/tmp/ 下（INSIDE 时改用应用内部缓存目录），
	// 否则放在应用内部缓存目录的 tmp/ 下
	private static void initSavePath(Context context) throws IOException {
		PACK_NAME = context.getPackageName();
		boolean sdcardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		if (sdcardExist) {
			File sdCardpath = Environment.getExternalStorageDirectory();

			// Example: for package name <package>, the log path becomes <external
			// storage>/<package>/tmp/log.
			File packageDir = new File(sdCardpath, PACK_NAME);

			String str_dir = packageDir.getPath();
			if (INSIDE) {
				// With INSIDE set, the mounted branch ends in the same cache directory as the
				// unmounted one, e.g. <cache>/tmp/log.
				str_dir = context.getCacheDir().getPath();
			}
			File logDir = new File(str_dir, "tmp/log");
			if (!logDir.exists()) {
				logDir.mkdirs();
			}
			File audioDir = new File(str_dir, "tmp/audio");
			if (!audioDir.exists()) {
				audioDir.mkdirs();
			}
			File dbDir = new File(str_dir, "tmp/db");
			if (!dbDir.exists()) {
				dbDir.mkdirs();
			}
			File picDir = new File(str_dir, "tmp/pic");
			if (!picDir.exists()) {
				picDir.mkdirs();
			}
			File videoDir = new File(str_dir, "tmp/video");
			if (!videoDir.exists()) {
				videoDir.mkdirs();
			}
			PATH_LOG = logDir.getAbsolutePath();
			PATH_AUDIO = audioDir.getAbsolutePath();
			PATH_DB = dbDir.getAbsolutePath();
			PATH_PIC = picDir.getAbsolutePath();
			PATH_VIDEO = videoDir.getAbsolutePath();
		}
		else {
			File logDir = new File(context.getCacheDir(), "tmp/log");
			if (!logDir.exists()) {
				logDir.mkdirs();
			}
			File audioDir = new File(context.getCacheDir(), "tmp/audio");
			if (!audioDir.exists()) {
				audioDir.mkdirs();
			}
			File dbDir = new File(context.getCacheDir(), "tmp/db");
			if (!dbDir.exists()) {
				dbDir.mkdirs();
			}
			File picDir = new File(context.getCacheDir(), "tmp/pic");
			if (!picDir.exists()) {
				picDir.mkdirs();
			}
			File videoDir = new File(context.getCacheDir(), "tmp/video");
			if (!videoDir.exists()) {
				videoDir.mkdirs();
			}
			PATH_LOG = logDir.getAbsolutePath();
			PATH_AUDIO = audioDir.getAbsolutePath();
			PATH_DB = dbDir.getAbsolutePath();
			PATH_PIC = picDir.getAbsolutePath();
			PATH_VIDEO = videoDir.getAbsolutePath();
		}

	}

	/**
	 * Does nothing when ENABLE_DIY_SYSTEM_BAR is false. Below API 19 the status bar is not made
	 * translucent, but the tint manager is still created and set up. With bUseDIY false the color
	 * from init's map is used (0 if none was given), otherwise the color argument.
	 */
	public static void initSystemBar(Activity activity, boolean bUseDIY, int color) {
		if (ENABLE_DIY_SYSTEM_BAR) {
			if (Build.VERSION.SDK_INT >= 19) {
				// this one is kitkat or newer.
				setTranslucentStatus(activity, true);
			}
			SystemBarTintManager tintManager = new SystemBarTintManager(activity);
			// enable status bar tint
			tintManager.setStatusBarTintEnabled(true);
			// enable navigation bar tint
			tintManager.setNavigationBarTintEnabled(true);

			// set a custom tint color for all system bars
			tintManager.setTintColor(!bUseDIY ? color_system_bar : color);
		}
	}

	@TargetApi(19)
	private static void setTranslucentStatus(Activity activity, boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Only the translucent-status bit is set or cleared; the other window flags are kept, and
		// setAttributes applies the change.
		if (on) {
			winParams.flags |= bits;
		}
		else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

}
