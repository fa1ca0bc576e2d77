/*
 * View callbacks for receiving a fetched order list and the outcome of deleting an order.
 */
package com.renrinia.uclick.activity.customtab;

import com.renrinia.uclick.activity.view.IBaseView;

public interface IOrderView extends IBaseView {
    public void orderList(OrderListVo orderListVo);
    public void deleteOrder(boolean isOaySuccess);
}
