package com.renrinia.uclick.domain;

/**
 * Alipay order string to hand to the Alipay SDK.
 */
public class Pay_AliSUS_Info {
    public String payInfo;
}
