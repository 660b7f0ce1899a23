/*
 * Stand-in for the old WeChat SDK's WXAPIFactory. The IWXAPI it makes answers as when no WeChat
 * app is installed: registerApp returns false, getWXAppSupportAPI returns 0 (no pay support), and
 * sendReq sends nothing and returns false, so no payment is ever made.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
