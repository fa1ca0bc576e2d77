/*
 * Queries order details for payment: requestGetOrderInfo puts the goods class and order id into an
 * OrderInfoBody, serializes it with JsonInfo.toJsonString, logs it and posts it to GETORDER_INFO.
 */
package com.renrinia.uclick.interactor.Justin;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class OldOrderSusInteractor extends BaseInteractor {
    private String GETORDER_INFO="/payment/queryOrder4Payment";
    public void requestGetOrderInfo(String string,String orderid,ResultCallback callback){
        OrderInfoBody body=new OrderInfoBody();
        // The first parameter, named string, becomes goodsClass.
        body.goodsClass=string;
        body.orderId=orderid;
        String json_str = JsonInfo.toJsonString(body);
        LogUtil.d("jacky_GetOrderInfo",json_str);
        Post(GETORDER_INFO, json_str, callback);
    }
    class OrderInfoBody extends Body{
        public String goodsClass;
        public String orderId;
    }
}
