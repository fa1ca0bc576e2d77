/*
 * Builds a DetailBody holding only a time id, serialises it with JsonInfo, and passes it with the
 * "/query/recommendTimeBuyer" path and callback to the inherited Post.
 */
package com.renrinia.uclick.interactor.EXP;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

public class ExpPersonInteractor extends BaseInteractor {

    private String DEF_ADDR = "/query/recommendTimeBuyer";

    public void requestForDetail(String timeId,  ResultCallback resultCallback) {
        DetailBody expBody = new DetailBody();
        expBody.timeId = timeId;
        String json = JsonInfo.toJsonString(expBody);
        Post(DEF_ADDR,json,resultCallback);
    }

    class DetailBody extends Body {
        public String timeId;
    }
}
