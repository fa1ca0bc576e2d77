/*
 * Sends three order-related requests: a payment-result lookup by order id, a claim on a bag
 * identified by a sign, and a message to a friend carrying wishes and names. Each method fills a
 * fresh inner Body subclass, serializes it with JsonInfo, writes the JSON to the debug log under
 * one shared tag and posts it to its own path. Replies come back only through the supplied
 * callback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class SNOrderSusInteractor extends BaseInteractor {

    private String SUS_INFO_URL = "/bills/PaymentResult";
    private String GETBAG_INFO_URL = "/redBag/getBag";
    private String SEND_FRIEND = "/user/sendFriendInfo";

    public void requestInfo(String orderId, ResultCallback callback) {
        OrderBody body = new OrderBody();
        body.orderId = orderId;
        String js = JsonInfo.toJsonString(body);
        LogUtil.d("alex_json",js);
        Post(SUS_INFO_URL, js, callback);
    }


    public void requestGetBag(String sign, ResultCallback callback) {
        GetbagBody body = new GetbagBody();
        body.sign = sign;
        String js = JsonInfo.toJsonString(body);
        LogUtil.d("alex_json",js);
        Post(GETBAG_INFO_URL, js, callback);
    }

    /**
     * The wish parameter fills the wishes field and nikeName fills nickName, so the JSON keys
     * differ from the parameter names.
     */
    public void requestSendFriend(String orderId, String wish, String friendName, String nikeName, ResultCallback callback) {
        FRIENDBODY body = new FRIENDBODY();
        body.orderId = orderId;
        body.wishes = wish;
        body.friendName = friendName;
        body.nickName = nikeName;
        String js = JsonInfo.toJsonString(body);
        LogUtil.d("alex_json",js);
        Post(SEND_FRIEND,js,callback);
    }


    class FRIENDBODY extends Body {
        public String orderId;
        public String wishes;
        public String friendName;
        public String nickName;
    }

    class OrderBody extends Body {
        public String orderId;
    }

    class GetbagBody extends Body {
        public String sign;
    }


}
