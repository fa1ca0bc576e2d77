package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.RechargeInfo;

/**
 * 充值页面使用的view接口
 */

public interface IRechargeView extends IBaseView{
    //返回充值页面所需的数据
    void setRecharegeInfo(RechargeInfo rechargeInfo);
}
