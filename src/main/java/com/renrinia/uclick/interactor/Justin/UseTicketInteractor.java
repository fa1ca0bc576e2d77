/*
 * Looks up gift goods for a ticket: requestForUseTicket wraps the ticket id in a TicketBody,
 * serializes it with JsonInfo.toJsonString, logs the JSON and sends it through the inherited Post
 * to DEF_ADDR with the caller's callback.
 */
package com.renrinia.uclick.interactor.Justin;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class UseTicketInteractor extends BaseInteractor {
    private String DEF_ADDR = "/user/queryGiftGoods";

    public void requestForUseTicket(String id,
                                    ResultCallback callback) {
        TicketBody body = new TicketBody();

        body.ticketId = id;

        String json_str = JsonInfo.toJsonString(body);
        LogUtil.d("DEF_ADDR",json_str);
        Post(DEF_ADDR, json_str, callback);

    }

    class TicketBody extends Body {
        public String ticketId;
    }
}
