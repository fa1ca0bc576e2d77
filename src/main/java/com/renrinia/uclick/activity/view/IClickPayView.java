package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.PaySus_WX_Info;
import com.renrinia.uclick.domain.Pay_AliSUS_Info;

/**
 * UClick支付Activity使用的View接口
 */

public interface IClickPayView extends IBaseView {

    /**
     * 设置利币支付的结果
     * @param aBoolean
     */
    void setFundPayResult(boolean aBoolean);

    /**
     * 设置微信支付的结果
     * @param aBoolean
     * @param info
     */
    void setWXPayResult(boolean aBoolean, PaySus_WX_Info info);

    /**
     * 设置支付宝支付的结果
     * @param aBoolean
     * @param info
     */
    void setAliPayResult(boolean aBoolean, Pay_AliSUS_Info info);

    /**
     * 设置总额（实付）
     * @param totalPrice
     */
    void setPrice(String totalPrice);
}
