/*
 * Order-submission view for claimed goods: setInfo passes a flag, OrderInfos and a message, and
 * setGiftInfo passes a flag and a UseGiftInfo.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.OrderInfos;
import com.renrinia.uclick.domain.UseGiftInfo;

/**
 *提交领取的商品时，页面使用的view接口
 */

public interface IPostOrderView extends IBaseView {
    void setInfo(Boolean aBoolean, OrderInfos orderInfos, String msg);

    void setGiftInfo(Boolean aBoolean, UseGiftInfo useGiftInfo);
}
