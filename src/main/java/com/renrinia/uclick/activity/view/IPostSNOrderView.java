/*
 * Flash-send order view where order info and gift info each arrive with a success flag, as
 * SNOrderInfo and UseGiftInfo.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.SNOrderInfo;
import com.renrinia.uclick.domain.UseGiftInfo;

/**
 * 闪送服务提交订单时使用的view接口
 */

public interface IPostSNOrderView extends IBaseView{
    void setSNOrderInfo(Boolean aBoolean, SNOrderInfo snOrderInfo);

    void setSNGiftInfo(Boolean aBoolean, UseGiftInfo useGiftInfo);
}
