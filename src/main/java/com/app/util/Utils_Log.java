/*
 * Each level method writes to Logcat first and then hands the same message to writeFile, which
 * appends one line with a timestamp to the file when the switches in G allow it.
 */
package com.app.util;

import android.util.Log;

import com.app.G;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志。G.bUtils_log_file 为 true 且 G.PATH_LOG 已设置时，同时追加到 PATH_LOG/log.txt
 */
public class Utils_Log {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
		writeFile("D", tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
		writeFile("E", tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
		writeFile("I", tag, msg);
	}

	/**
	 * Synchronized, so lines from different threads are never written into the file at the same
	 * time; each call opens the file in append mode and closes it again.
	 */
	private static synchronized void writeFile(String level, String tag, String msg) {
		// G.PATH_LOG must not be null here, since isEmpty is called on it whenever file logging is
		// on.
		if (!G.bUtils_log_file || G.PATH_LOG.isEmpty()) {
			return;
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
		FileWriter writer = null;
		try {
			writer = new FileWriter(new File(G.PATH_LOG, "log.txt"), true);
			// Each line reads time, a space, level/tag, a colon and the message, for example "...
			// D/Main: started".
			writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
		}
		catch (IOException e) {
			// A write failure goes only to Logcat and is not thrown, so logging never fails the
			// caller.
			Log.e("Utils_Log", "write log file failed: " + e.getMessage());
		}
		finally {
			if (writer != null) {
				try {
					writer.close();
				}
				catch (IOException e) {
				}
			}
		}
	}
}
