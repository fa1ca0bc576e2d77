/*
 * Builds a DetailBody holding only an order id, serialises it with JsonInfo, and passes it with
 * the "/order/returnOrder" path and callback to the inherited Post.
 */
package com.renrinia.uclick.interactor.EXP;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

public class ExpRefundInteractor extends BaseInteractor {
    private String DEF_ADDR = "/order/returnOrder";

    public void requestForDetail(String orderId, ResultCallback resulyCallBack) {
        DetailBody expBody = new DetailBody();
        expBody.orderId = orderId;
        String json = JsonInfo.toJsonString(expBody);
        Post(DEF_ADDR,json,resulyCallBack);
    }

    class DetailBody extends Body {
        public String orderId;
    }

}
