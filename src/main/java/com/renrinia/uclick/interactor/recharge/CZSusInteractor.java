/*
 * Sends recharge-record queries. Both methods wrap a record id in an OrderBody, serialize it to
 * JSON, log it under one tag, and post it with the caller's callback to one of two fund endpoints
 * through BaseInteractor.Post.
 */
package com.renrinia.uclick.interactor.recharge;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class CZSusInteractor extends BaseInteractor {

    private String URL_CHECK = "/fund/queryFundRecord";
    private String URL_SHARE = "/fund/checkActiveRecharge";

    public void requestCheckCZOrder(String recordId,ResultCallback callback){
        OrderBody Body = new OrderBody();
        Body.recordId = recordId;
        String requestBody = JsonInfo.toJsonString(Body);
        LogUtil.d("jacky_json", requestBody);
        Post(URL_CHECK, requestBody, callback);
    }

    public void requestCheckCZShare(String recordId,ResultCallback callback){

        OrderBody Body = new OrderBody();
        Body.recordId = recordId;
        String requestBody = JsonInfo.toJsonString(Body);
        LogUtil.d("jacky_json", requestBody);
        Post(URL_SHARE, requestBody, callback);
    }

    /**
     * Inner, non-static request body; recordId is serialized together with whatever the Body base
     * contributes.
     */
    class OrderBody extends Body {
        public String recordId;//查询ID
    }
}
