/*
 * Payment view with four callbacks: an argument-free setNoNeedPay, WX data as a PaySus_WX_Info
 * with a flag, and the Ali and Fund results each as a flag and a string.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.PaySus_WX_Info;

/**
 * 支付使用的view接口
 */

public interface IPayHelperView extends IBaseView {
    void setNoNeedPay();

    void setWXPay_Info(boolean aBoolean, PaySus_WX_Info paySus_wx_info);

    void setAliPay_Info(boolean aBoolean, String string);

    void setFundPay_Info(boolean aBoolean, String string);
}
