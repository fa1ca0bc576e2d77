/*
 * Requests one page of recommendations: requestForTiyan copies the page number, page limit and
 * goods type id into a DetailBody, serializes it with JsonInfo.toJsonString, logs it and posts it
 * to DEF_ADDR.
 */
package com.renrinia.uclick.interactor.Justin;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class TiyanInteractor extends BaseInteractor {
    private String DEF_ADDR = "/query/queryRecommend";

    public void requestForTiyan(String page,String limit,String type,ResultCallback callback) {
        DetailBody body = new DetailBody();

        body.pageNum=page;

        body.pageLimit=limit;

        // The type argument is stored in the goodsTypeId field.
        body.goodsTypeId=type;

        String json_str = JsonInfo.toJsonString(body);
        LogUtil.d("DEF_ADDR",json_str);
        Post(DEF_ADDR, json_str, callback);

    }

    class DetailBody extends Body {
        public String pageNum;
        public String pageLimit;
        public String goodsTypeId;
    }
}
