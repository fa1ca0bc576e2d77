/*
 * Shop-selection view that receives a ShopInfo, plus IBaseView progress control.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.ShopInfo;

/**
 * 选择商定地址时使用的view接口
 */

public interface ISelectShopView extends IBaseView{
    void setShopInfo(ShopInfo shopInfo);
}
