/*
 * Parses the Alipay SDK's authorization map. The constructor copies resultStatus, result and memo,
 * then splits result on "&" and takes auth_code and result_code through getValue. Only
 * resultStatus, resultCode and authCode have getters.
 */
package cn.evvibex.lunch.bean;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus "9000" 且 resultCode "200" 表示授权成功
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    /**
     * rawResult 是支付宝 SDK 返回的 resultStatus、result、memo；
     * result 形如 success="true"&auth_code="xxx"&result_code="200"，
     * removeBrackets 为 true 时去掉值两边的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        // Example: success="true"&auth_code="ab"&result_code="200", with removeBrackets true,
        // gives authCode ab and resultCode 200. The success part is skipped, and a repeated key
        // keeps its last value.
        for (String value : result.split("&")) {
            if (value.startsWith("auth_code=")) {
                authCode = getValue("auth_code=", value, removeBrackets);
            } else if (value.startsWith("result_code=")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        // A lone quote passes both startsWith and endsWith, so the length check stops substring(1,
        // 0) from throwing. A value quoted on one side only is kept as it is.
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
