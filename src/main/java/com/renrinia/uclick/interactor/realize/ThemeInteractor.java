/*
 * Fetches theme lists in two ways: one posts a first-page, 15-item request to the cake or flower
 * path chosen by a type string; the other posts a paged request for one merchant and class to a
 * shared detail path. Both serialize a fresh inner body and log it before posting.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class ThemeInteractor extends BaseInteractor {
    private String CAKE_URL = "/query/cakeTheme";
    private String FLOWER_URL = "/query/flowerTheme";

    private String COMMON_URL = "/query/classDetail";


    public void requestThemeInfos(String type, ResultCallback callback) {
        ThemeBody body = new ThemeBody();
        body.pageNum = "1";
        body.pageLimit = "15";

        String json = JsonInfo.toJsonString(body);
        LogUtil.d("alex_theme", json);

        // The match is exact and case-sensitive: a type other than "CAKE" or "FLOWER" posts
        // nothing, so the callback gets nothing from this call, and a null type throws
        // NullPointerException from compareTo.
        if (type.compareTo("CAKE") == 0) {
            Post(CAKE_URL, json, callback);
        } else if (type.compareTo("FLOWER") == 0) {
            Post(FLOWER_URL, json, callback);
        }
    }

    public void requestCommonThemeInfos(String merchantId, String classId, int pageNum, ResultCallback callback) {
        CommonThemeBody body = new CommonThemeBody();
        // Concatenating with "" turns the int page into its decimal string, so 3 becomes "3".
        body.pageNum = pageNum + "";
        body.pageLimit = "15";
        body.merchantId = merchantId;
        body.classId = classId;

        String json = JsonInfo.toJsonString(body);
        LogUtil.d("alex_theme_common", json);

        Post(COMMON_URL, json, callback);

    }


    class ThemeBody extends Body {
        public String pageNum;
        public String pageLimit;
    }

    class CommonThemeBody extends Body {
        public String pageNum;
        public String pageLimit;
        public String merchantId;
        public String classId;
    }
}
