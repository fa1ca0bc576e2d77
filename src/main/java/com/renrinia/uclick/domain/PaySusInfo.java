package com.renrinia.uclick.domain;

/**
 * Reply to a payment or recharge: isNeedPay "false" means nothing is left to pay; otherwise the
 * channel's parameters (alipayPayInfo or wechatPayInfo) follow.
 */
public class PaySusInfo {
    public String isNeedPay;
    public String alipayPayInfo;
    public String fundRecordId;
    public PaySus_WX_Info wechatPayInfo;
}
