/*
 * Stand-in for the Alipay SDK's PayTask. There is no Alipay client here, so payV2 never pays: it
 * returns at once with resultStatus "4000" (payment failed), an empty result and a memo saying the
 * Alipay client is missing. It opens no screen.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付失败：未安装支付宝客户端");
        return result;
    }
}
