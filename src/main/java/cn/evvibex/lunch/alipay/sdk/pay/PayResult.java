/*
 * Copies resultStatus and result out of the SDK's map; with a null map, or a missing key, the
 * matching getter returns null. Neither value is parsed or checked here.
 */
package cn.evvibex.lunch.alipay.sdk.pay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus "9000" 表示支付成功
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * rawResult 是支付宝 SDK（PayTask.payV2）返回的结果
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
