/*
 * Stand-in for the old WeChat SDK's PayReq: the payment request fields the app fills in before
 * IWXAPI.sendReq. It only holds them.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
