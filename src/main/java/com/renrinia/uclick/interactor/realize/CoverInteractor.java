/*
 * Requests one page from the goodsClassImage-v32 endpoint. The int page number becomes a string
 * and the page size is fixed at 15, then the body is serialized, logged and posted through the
 * inherited Post; HomeInteractor queries the v30 variant of the same path.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class CoverInteractor extends BaseInteractor {
    private String QUERY_COVER = "/query/goodsClassImage-v32";

    public void requestForCover(int i, ResultCallback callback) {
        DetailBody body = new DetailBody();
        body.pageNum = i + "";
        body.pageLimit = "15";
        String sendInfo = JsonInfo.toJsonString(body);
        LogUtil.d("QUERY_COVER", sendInfo);
        this.Post(QUERY_COVER, sendInfo, callback);
    }

    class DetailBody extends Body {
        public String pageNum;
        public String pageLimit;
    }

}
