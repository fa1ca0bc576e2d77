/*
 * Sends one paged detail query: requestForDetail copies the class id, merchant id, page and page
 * limit into a DetailBody, serializes it with JsonInfo.toJsonString, logs it and posts it to
 * DEF_ADDR with the callback.
 */
package com.renrinia.uclick.interactor.Justin;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class CommonDetailInteractor extends BaseInteractor {
    private String DEF_ADDR = "/query/classDetail-v40";

    public void requestForDetail(String id,
                                 String merchantid,
                                 String page, String pagelimit, ResultCallback callback) {
        DetailBody body = new DetailBody();

        body.classId = id;

        // Page and limit are forwarded as the strings given, with no parsing or range check here.
        body.pageNum = page;

        body.merchantId = merchantid;

        body.pageLimit = pagelimit;

        String json_str = JsonInfo.toJsonString(body);
        LogUtil.d("DEF_ADDR",json_str);
        Post(DEF_ADDR, json_str, callback);

    }

    class DetailBody extends Body {
        public String classId;
        public String pageNum;
        public String merchantId;
        public String pageLimit;

    }
}
