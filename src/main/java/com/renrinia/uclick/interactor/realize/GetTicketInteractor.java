/*
 * Sends requests to list activities, exchange an activity and sign in. The list request pages with
 * a caller-supplied page string and a fixed limit of 15. The other two both wrap the given id in
 * GetTicketBody.activeId and differ only in endpoint and log tag, and every body is serialized,
 * logged and passed to the inherited Post.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class GetTicketInteractor extends BaseInteractor {
    private String TICKET_LIST = "/query/clickActive";
    private String TICKET_GET = "/active/exchangeActive";
    private String TICKET_SIGN = "/sign/userSign";

    public void requestGetList(String page, ResultCallback callback)
    {
        ListBody listBody = new ListBody();
        listBody.pageNum = page;
        // The page size is fixed, so the page string alone selects which slice of 15 comes back.
        listBody.pageLimit = "15";
        String sendInfo = JsonInfo.toJsonString(listBody);
        LogUtil.d("GIFT_LIST",sendInfo);
        this.Post(TICKET_LIST,sendInfo,callback);
    }

    public void requestGetTicket(String ticketId, ResultCallback callback)
    {
        GetTicketBody getTicketBody = new GetTicketBody();
        getTicketBody.activeId = ticketId;
        String sendInfo = JsonInfo.toJsonString(getTicketBody);
        LogUtil.d("TICKET_GET",sendInfo);
        this.Post(TICKET_GET,sendInfo,callback);
    }

    public void requestSignTicket(String ticketId, ResultCallback callback)
    {
        // Builds the same body as requestGetTicket; only the endpoint and the log tag differ.
        GetTicketBody getTicketBody = new GetTicketBody();
        getTicketBody.activeId = ticketId;
        String sendInfo = JsonInfo.toJsonString(getTicketBody);
        LogUtil.d("TICKET_SIGN",sendInfo);
        this.Post(TICKET_SIGN,sendInfo,callback);
    }

    class ListBody extends Body {
        public String pageNum;
        public String pageLimit;
    }
    class GetTicketBody extends Body{
        public String activeId;
    }
}
