/*
 * Requests the detail list for one cake theme of one merchant, always asking for the first page of
 * 15 items, and posts it as JSON with the result delivered to the callback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class SelectCakeInteractor extends BaseInteractor {
    private String CAKE_DETAIL_URL = "/query/cakeDetail";

    public void requestCakeDetail(String merchantId, String cakeThemeId, ResultCallback callback) {
        CakeThemeBody body = new CakeThemeBody();
        body.merchantId = merchantId;
        body.cakeThemeId = cakeThemeId;
        // Paging values are fixed strings, so later pages can't be requested through this method.
        body.pageNum = "1";
        body.pageLimit = "15";
        String json = JsonInfo.toJsonString(body);
        LogUtil.d("alex_cakeDetail", json);
        Post(CAKE_DETAIL_URL, json, callback);

    }

    class CakeThemeBody extends Body {
        public String merchantId;
        public String cakeThemeId;
        public String pageNum;
        public String pageLimit;
    }

}
