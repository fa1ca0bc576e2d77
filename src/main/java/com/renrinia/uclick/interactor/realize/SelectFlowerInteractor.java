/*
 * Requests the detail list for one flower theme of one merchant, always asking for the first page
 * of 15 items, and posts it as JSON with the result delivered to the callback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class SelectFlowerInteractor extends BaseInteractor {
    private String FLOWER_DETAIL_URL = "/query/flowerDetail";

    public void requestFlowerDetail(String merchantId, String flowerThemeId, ResultCallback callback) {
        FlowerThemeBody body = new FlowerThemeBody();
        body.merchantId = merchantId;
        body.flowerThemeId = flowerThemeId;
        // Paging values are fixed strings, so later pages can't be requested through this method.
        body.pageNum = "1";
        body.pageLimit = "15";
        String json = JsonInfo.toJsonString(body);
        LogUtil.d("alex_flowerDetail", json);
        Post(FLOWER_DETAIL_URL, json, callback);

    }

    class FlowerThemeBody extends Body {
        public String merchantId;
        public String flowerThemeId;
        public String pageNum;
        public String pageLimit;
    }

}
