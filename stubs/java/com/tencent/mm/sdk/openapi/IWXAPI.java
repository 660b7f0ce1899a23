/*
 * Stand-in for the old WeChat SDK's IWXAPI, the handle WXAPIFactory returns. The one it returns
 * acts as if WeChat is not installed: see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean sendReq(PayReq req);
}
