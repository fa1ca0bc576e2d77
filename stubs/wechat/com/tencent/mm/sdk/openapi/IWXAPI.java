/*
 * Stand-in for IWXAPI of the WeChat SDK (com.tencent.mm.sdk), which no registry here serves.
 * There is no billing service behind it: see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
