/*
 * Fetches recommendation details by id from one of two paths. Both methods put the id in a
 * recommendBody, serialize it with JsonInfo.toJsonString, log it and send it through the inherited
 * Post: requestForDetail uses DEF_ADDR and requestForExpDetail uses EXP_ADDR.
 */
package com.renrinia.uclick.interactor.Justin;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class NewTiyanDetailInteractor extends BaseInteractor {
    private String DEF_ADDR = "/query/queryRecommendSaleById";
    private String EXP_ADDR="/query/queryWebRecommendById";
    public void requestForDetail(String id,
                                 ResultCallback callback) {
        recommendBody body = new recommendBody();

        body.recommendId = id;

        String json_str = JsonInfo.toJsonString(body);
        LogUtil.d("DEF_ADDR",json_str);
        Post(DEF_ADDR, json_str, callback);

    }

    public void requestForExpDetail(String id,
                                 ResultCallback callback) {
        recommendBody body = new recommendBody();

        body.recommendId = id;

        String json_str = JsonInfo.toJsonString(body);
        LogUtil.d("DEF_ADDR",json_str);
        Post(EXP_ADDR, json_str, callback);
    }
    /**
     * Shared by both request methods, so a field added here goes out on both paths.
     */
    class recommendBody extends Body {
        public String recommendId;
    }
}
