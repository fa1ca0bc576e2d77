/*
 * Builds a DetailBody with a web user id and a recommend id, serialises it with JsonInfo, and
 * passes it with the "/user/queryReleaseUser" path and callback to the inherited Post.
 */
package com.renrinia.uclick.interactor.EXP;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

public class ExpAuthorInteractor extends BaseInteractor {

    private String DEF_ADDR = "/user/queryReleaseUser";

    /**
     * Both ids pass through unchanged as strings.
     */
    public void requestForDetail(String webUserId,String recommendId, ResultCallback resulyCallBack) {
        DetailBody expBody = new DetailBody();
        expBody.webUserId = webUserId;
        expBody.recommendId = recommendId;
        String json = JsonInfo.toJsonString(expBody);
        Post(DEF_ADDR,json,resulyCallBack);
    }

    class DetailBody extends Body {
        public String webUserId;
        public String recommendId;
    }
}
