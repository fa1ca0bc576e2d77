package com.renrinia.uclick.domain;

public class SN_PaySusInfo {
    public String isNeedPay;  //支付结果
    public String message;  //异常返回结果
    public String appId;  //微信支付参数
    public String partnerId;  //微信支付参数
    public String prepayId;  //微信支付参数
    public String nonceStr;  //微信支付参数
    public String timestamp;  //微信支付参数
    /**
     * package is a reserved word in Java, so this field carries another name.
     */
    public String exPackage;  //微信支付参数  package
    public String sign;  //微信支付参数
    public String orderString;  //银行支付参数
    public String payInfo;  //APP 支付信息
    public String code ; // 声动C码


}
