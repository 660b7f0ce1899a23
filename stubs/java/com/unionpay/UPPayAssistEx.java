/*
 * Stand-in for the UnionPay SDK's UPPayAssistEx. The UnionPay payment plugin is never present:
 * startPay starts nothing and returns -1 (plugin not installed), and installUPPayPlugin installs
 * nothing and only logs that.
 */
package com.unionpay;

import android.app.Activity;
import android.util.Log;

public class UPPayAssistEx {

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        return -1;
    }

    public static void installUPPayPlugin(Activity activity) {
        Log.i("UPPayAssistEx", "UnionPay plugin is not available; nothing installed");
    }
}
