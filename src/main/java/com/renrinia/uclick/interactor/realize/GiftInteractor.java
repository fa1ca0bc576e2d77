/*
 * Sends gift-ticket requests: paging through tickets of one type, listing the tickets that can be
 * chosen for an order, and redeeming a code. Each method fills a Body subclass, serializes it with
 * JsonInfo.toJsonString and hands it to the inherited Post. Where paging applies, the page size is
 * fixed at 15.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class GiftInteractor extends BaseInteractor {
    private String GIFT_LIST = "/ticket/queryGiftTickets-v46";
    private String GIFT_REVERT = "/ticket/exchangeGiftTicket";
    private String GIFT_SN= "/ticket/chooseGiftTicket";
    private String GIFT_OTHER= "/ticket/chooseGiftTicket-V12";

    public void requestGetLIST(String type, String page, ResultCallback callback)
    {
        ListBody listBody = new ListBody();
        listBody.pageNum = page;
        listBody.pageLimit = "15";
        listBody.type = type;
        String sendInfo = JsonInfo.toJsonString(listBody);
        LogUtil.d("GIFT_LIST",sendInfo);
        this.Post(GIFT_LIST,sendInfo,callback);
    }

    public void requestGetSelectLIST(String orderId, String goodsType, String page, ResultCallback callback)
    {
        String sendInfo;
        SelectListBody listBody = new SelectListBody();
        listBody.pageNum = page;
        listBody.pageLimit = "15";
        listBody.orderId = orderId;
        // goodsType picks the endpoint. Exactly "CAKE" or "FLOWER" (case-sensitive) goes to
        // GIFT_OTHER with goodsType in the body; anything else goes to GIFT_SN with goodsType
        // unset. A null goodsType throws NullPointerException at this comparison, and this method
        // logs nothing.
        if(goodsType.compareTo("CAKE") == 0 || goodsType.compareTo("FLOWER") == 0)
        {
            listBody.goodsType = goodsType;
            sendInfo = JsonInfo.toJsonString(listBody);
            this.Post(GIFT_OTHER,sendInfo,callback);
        }else{
            sendInfo = JsonInfo.toJsonString(listBody);
            this.Post(GIFT_SN,sendInfo,callback);
        }


    }

    public void requestConvert(String code, ResultCallback callback)
    {
        ConvertBody convertBody = new ConvertBody();
        // The redeem code is sent as given, and it is logged under "GIFT_LIST" although the
        // endpoint is GIFT_REVERT.
        convertBody.code = code;
        String sendInfo = JsonInfo.toJsonString(convertBody);
        LogUtil.d("GIFT_LIST",sendInfo);
        this.Post(GIFT_REVERT,sendInfo,callback);
    }

    class ListBody extends Body {
        public String pageNum;
        public String pageLimit;
        public String type;
    }
    class SelectListBody extends Body {
        public String pageNum;
        public String pageLimit;
        public String orderId;
        public String goodsType;
    }
    class ConvertBody extends Body {
        public String code;

    }
}
