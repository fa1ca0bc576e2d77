/*
 * Requests one page from the communityPlatformAll endpoint. The int page number becomes a string
 * (3 becomes "3") and is paired with a fixed page size of 15, then the body is serialized, logged
 * and posted through the inherited Post.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class CommunityInteractor extends BaseInteractor {
    private String QUERY_COMMUNITY = "/query/communityPlatformAll";

    public void requestForCommunity(int i, ResultCallback callback)
    {
        DetailBody body = new DetailBody();
        body.pageNum = i + "";
        body.pageLimit = "15";
        String sendInfo = JsonInfo.toJsonString(body);
        LogUtil.d("QUERY_COMMUNITY",sendInfo);
        this.Post(QUERY_COMMUNITY,sendInfo,callback);
    }

    class DetailBody extends Body{
        public String pageNum;
        public String pageLimit;
    }
}
