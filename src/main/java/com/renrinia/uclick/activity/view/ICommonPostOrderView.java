/*
 * Order-submission view for common categories. Order info and gift info each arrive with a success
 * flag, while setFlyInfo receives only a FlyReturnInfo.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.CommonOrderInfos;
import com.renrinia.uclick.domain.FlyReturnInfo;
import com.renrinia.uclick.domain.UseGiftInfo;

/**
 * 常用品类提交订单界面使用的view接口
 */

public interface ICommonPostOrderView extends IBaseView{
    void setOrderInfo(Boolean aBoolean, CommonOrderInfos orderInfos);

    void setFlyInfo(FlyReturnInfo flyReturnInfo);

    void setGiftInfo(Boolean aBoolean, UseGiftInfo useGiftInfo);
}
