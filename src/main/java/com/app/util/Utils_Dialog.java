/*
 * Builds and shows a message dialog with a 确定 button and, only when a cancel listener is given, a
 * 取消 button; each listener receives its own button's click.
 */
package com.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class Utils_Dialog {

	/**
	 * 提示框：确定 / 取消。cancelListener 为 null 时只有确定按钮。
	 */
	public static void ShowTips(Context context, String msg, DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setPositiveButton("确定", okListener);
		if (cancelListener != null) {
			builder.setNegativeButton("取消", cancelListener);
		}
		builder.show();
	}
}
