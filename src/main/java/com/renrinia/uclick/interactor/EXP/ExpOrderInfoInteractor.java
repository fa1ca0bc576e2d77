/*
 * Builds a DetailBody holding only an order id, serialises it with JsonInfo, and passes it with
 * the "/query/queryRecommendOrderByIdV45" path and callback to the inherited Post.
 */
package com.renrinia.uclick.interactor.EXP;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

public class ExpOrderInfoInteractor extends BaseInteractor {

    private String DEF_ADDR = "/query/queryRecommendOrderByIdV45";

    public void requestForDetail(String orderId, ResultCallback resulyCallBack) {
        DetailBody expBody = new DetailBody();
        expBody.orderId = orderId;
        String json = JsonInfo.toJsonString(expBody);
        Post(DEF_ADDR, json, resulyCallBack);
    }

    class DetailBody extends Body {
        public String orderId;
    }
}
