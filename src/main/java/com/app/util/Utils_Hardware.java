/*
 * Returns the display's width and height in pixels as a two-element array.
 */
package com.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils_Hardware {

	/**
	 * 屏幕尺寸（像素）：[0] 宽，[1] 高
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}
}
