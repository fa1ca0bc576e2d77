/*
 * Handles delivery choices for an order. requestUseCitySend and requestBlueSend post the same
 * order-and-address body to the price-calculation path and to the blue-send choice path, and
 * requestCancelCitySend posts only the order id to the cancel path. Each builds a fresh body,
 * serializes it, logs it under a shared tag and posts it with the caller's callback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class UseCitySendInteractor extends BaseInteractor {

    private String USE_URL = "/calcaulate/sendPrice";
    private String BLUE_URL = "/send/chooseBlueSend";
    private String CANCEL_URL = "/send/cancelSend";


    public void requestBlueSend(String orderId, String addrId, ResultCallback callback) {
        ChooseCitySendBody body = new ChooseCitySendBody();
        body.orderId = orderId;
        body.addrId = addrId;

        String json = JsonInfo.toJsonString(body);
        LogUtil.d("alex_json",json);
        Post(BLUE_URL, json, callback);

    }

    /**
     * This shares ChooseCitySendBody with requestBlueSend but posts to the sendPrice path, not the
     * chooseBlueSend path.
     */
    public void requestUseCitySend(String orderId, String addrId, ResultCallback callback) {
        ChooseCitySendBody body = new ChooseCitySendBody();
        body.orderId = orderId;
        body.addrId = addrId;
        String json = JsonInfo.toJsonString(body);
        LogUtil.d("alex_json",json);
        Post(USE_URL, json, callback);
    }

    public void requestCancelCitySend(String orderId, ResultCallback callback) {
        CancelCitySendBody body = new CancelCitySendBody();
        body.orderId = orderId;
        String json = JsonInfo.toJsonString(body);
        LogUtil.d("alex_json",json);
        Post(CANCEL_URL, json, callback);
    }


    class ChooseCitySendBody extends Body {
        public String orderId;
        public String addrId;
    }


    class CancelCitySendBody extends Body {
        public String orderId;
    }

}
