package com.renrinia.uclick.domain;

/**
 * WeChat Pay request parameters. isNeedPay is "true" or "false".
 */
public class PaySus_WX_Info {
    public String isNeedPay;
    public String appId;
    public String partnerId;
    public String prepayId;
    /**
     * package is a reserved word in Java, so this field carries another name.
     */
    public String exPackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
