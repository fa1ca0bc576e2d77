package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.YoghourtInfo;

/**
 * 自主制作页面使用的view接口
 */

public interface IMakeFoodView extends IBaseView {
    //获取页面信息
    void SetMakeFoodInfo(YoghourtInfo yoghourtInfo);
    //进入购物车验证
    void enterGwc();
    //进入购买流程验证
    void enterGm(String orderId);
}
