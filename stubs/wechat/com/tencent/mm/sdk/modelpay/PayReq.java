/*
 * Stand-in for PayReq of the WeChat SDK (com.tencent.mm.sdk), which no registry here serves.
 * The fields of a WeChat Pay request; nothing reads them (see WXAPIFactory).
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
