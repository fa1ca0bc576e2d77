/*
 * Order-list view that receives MyOrdersBean data, an argument-free restorePage call, and a
 * boolean result for deleting an order.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.MyOrdersBean;

/**
 * 我的订单页面使用的view接口
 */

public interface IMyOrderView extends IBaseView {
    void setNewOrderDate(MyOrdersBean myOrdersBean);

    void restorePage();

    void setDeleteOrderInfo(boolean aBoolean);
}
