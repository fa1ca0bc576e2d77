/*
 * Checks for an app upgrade by posting an empty Body subclass to the upgrade query path, with the
 * JSON serialized and logged first; the answer arrives through the callback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class UpdateInteractor extends BaseInteractor {

    private String UPDATE_URL = "/user/queryUpgrade";

    public void requestForUpdate(ResultCallback callback) {
        String js = JsonInfo.toJsonString(new TheBody());
        LogUtil.d("alex_update",js);
        Post(UPDATE_URL, js, callback);
    }


    class TheBody extends Body {
    }

}
