/*
 * Flash-send view that receives a FlashSendStatusBean, plus IBaseView progress control.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.FlashSendStatusBean;

/**
 * 闪送服务使用的view接口
 */

public interface IFlashSendView extends IBaseView {
    void setFlashSendStatusInfo(FlashSendStatusBean flashSendStatusBean);
}
