/*
 * Stand-in for WXAPIFactory of the WeChat SDK (com.tencent.mm.sdk), which no registry here serves.
 * The API it makes stands for a device without WeChat: registerApp does nothing and sendReq
 * answers false without any payment; no callback ever arrives.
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
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
