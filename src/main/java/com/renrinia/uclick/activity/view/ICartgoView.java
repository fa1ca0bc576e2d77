package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.CartgoInfos;
import com.renrinia.uclick.domain.CartgoSelfBean;

/**
 * 购物车页面使用的view接口
 */

public interface ICartgoView extends IBaseView {
    /**
     * 获取购物车的数据，页面加载时即获取
     * @param aBoolean
     * @param cartgoInfos
     */
    void setCartInfo(Boolean aBoolean, CartgoInfos cartgoInfos);

    /**
     * 删除购物车中的数据
     * @param aBoolean
     */
    void setDelInfo(Boolean aBoolean);

    /**
     * 清除购物车中无效数据
     * @param aBoolean
     */
    void setClearInfo(Boolean aBoolean);

    /**
     * 生成订单的结果，包括是否成功，生成后的订单号
     * @param aBoolean
     * @param orderId
     */
    void setGenOrderInfo(Boolean aBoolean, String orderId);

    /**
     * 获取他家的购物车信息
     * @param cartgoSelfBean
     */
    void setComCartInfo(CartgoSelfBean cartgoSelfBean);
}
