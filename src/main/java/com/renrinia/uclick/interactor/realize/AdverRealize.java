/*
 * Implements AdverIntercator to fetch images by type. It serialises an AdverBoby holding imageType
 * and posts it with its own private post method instead of BaseInteractor, which it does not
 * extend.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.AdverIntercator;
import com.renrinia.uclick.okhttp.OkHttpUtils;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class AdverRealize implements AdverIntercator {
    private String IMAGE_UEL = "/image/imageQueryByType";
    @Override
    public void requestImage(String type, ResultCallback resultCallback) {
        AdverBoby adverBoby = new AdverBoby();
        adverBoby.imageType = type;
        String param = JsonInfo.toJsonString(adverBoby);
        post(IMAGE_UEL, param, resultCallback);
    }

    /**
     * The JSON goes out as the form field "param". The request is tagged with the route string it
     * was given, and the parameter and target address are logged before execution.
     */
    private void post(String url, String param, ResultCallback resultCallback) {
        LogUtil.d("shs", param);
        LogUtil.d("shs", "https://api.example" + url);
        OkHttpUtils
                .post()
                .url("https://api.example" + IMAGE_UEL)
                .tag(url)
                .addParams("param", param)
                .build()
                .execute(resultCallback);
    }
    class AdverBoby extends Body {
        public String imageType;
    }
}
