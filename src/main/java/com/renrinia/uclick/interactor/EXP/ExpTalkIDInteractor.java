/*
 * Serialises an empty DetailBody with JsonInfo and passes it with the "/user/queryUserTalkId" path
 * and callback to the inherited Post, so only what Body carries is sent.
 */
package com.renrinia.uclick.interactor.EXP;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

public class ExpTalkIDInteractor extends BaseInteractor {

    private String DEF_ADDR = "/user/queryUserTalkId";

    public void requestForIM(ResultCallback resulyCallBack) {
        DetailBody expBody = new DetailBody();
        String json = JsonInfo.toJsonString(expBody);
        Post(DEF_ADDR, json, resulyCallBack);
    }

    class DetailBody extends Body {
    }
}
