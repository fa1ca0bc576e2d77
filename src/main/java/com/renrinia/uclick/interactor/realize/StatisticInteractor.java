/*
 * Requests the merchant's daily data by posting an empty Body subclass as JSON, which carries only
 * whatever fields Body itself defines, and logs the JSON first.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class StatisticInteractor extends BaseInteractor {

    private String URL = "/vip/merchantDayData";

    public void requestStatistic(ResultCallback callback) {
        String js = JsonInfo.toJsonString(new requestBody());
        LogUtil.d("merchantDayData", js);
        Post(URL, js, callback);
    }

    class requestBody extends Body {
    }
}
