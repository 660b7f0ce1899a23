/*
 * Stand-in for a dp2px helper that the app expects in the Android-PullToRefresh library's
 * com.handmark.pulltorefresh.library.internal.Utils. It converts density-independent pixels to
 * whole pixels with the context's display density, rounding to the nearest pixel.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;

public class Utils {

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
