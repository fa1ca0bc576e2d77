/*
 * Builds a DetailBody holding only a recommend id, serialises it with JsonInfo, and passes it with
 * the "/user/queryMyRecieveRelease" path and callback to the inherited Post.
 */
package com.renrinia.uclick.interactor.EXP;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

public class ExpCheckDateInteractor extends BaseInteractor {

    private String DEF_ADDR = "/user/queryMyRecieveRelease";

    public void requestForDetail(String recommendId, ResultCallback resulyCallBack) {
        DetailBody expBody = new DetailBody();
        expBody.recommendId = recommendId;
        String json = JsonInfo.toJsonString(expBody);
        Post(DEF_ADDR, json, resulyCallBack);
    }

    class DetailBody extends Body {
        public String recommendId;
    }
}
