/*
 * Requests one page from the myWishs-v40 endpoint with a fixed page size of 15; for page 2 the
 * body carries pageNum "2" and pageLimit "15". The body is serialized, logged and posted through
 * the inherited Post.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class FavInteractor extends BaseInteractor {
    private String QUERY_FAV = "/user/myWishs-v40";

    public void requestForFav(int i, ResultCallback callback)
    {
        DetailBody body = new DetailBody();
        body.pageNum = i + "";
        body.pageLimit = "15";
        String sendInfo = JsonInfo.toJsonString(body);
        LogUtil.d("QUERY_FAV",sendInfo);
        this.Post(QUERY_FAV,sendInfo,callback);
    }

    class DetailBody extends Body{
        public String pageNum;
        public String pageLimit;
    }
}
