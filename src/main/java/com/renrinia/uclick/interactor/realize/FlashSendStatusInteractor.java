/*
 * Posts an order id to the flashSendStatus endpoint, and the reply reaches the caller's callback.
 * The payload is logged under the "QUERY_FAV" tag, the same tag FavInteractor uses.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class FlashSendStatusInteractor extends BaseInteractor {
    private String QUERY_STATUS = "/query/flashSendStatus";

    public void requestForStatus(String id, ResultCallback callback)
    {
        StatusBody body = new StatusBody();
        body.orderId = id;
        String sendInfo = JsonInfo.toJsonString(body);
        LogUtil.d("QUERY_FAV",sendInfo);
        this.Post(QUERY_STATUS,sendInfo,callback);
    }

    class StatusBody extends Body{
        public String orderId;
    }
}
