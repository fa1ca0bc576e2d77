/*
 * View that receives an order id string through setOrderSus, plus progress control.
 */
package com.renrinia.uclick.activity.view;

/**
 * 购买生成体验订单后，跳转付款页面的view接口
 */

public interface IBuyTiyanView extends IBaseView{
    void setOrderSus(String orderId);
}
