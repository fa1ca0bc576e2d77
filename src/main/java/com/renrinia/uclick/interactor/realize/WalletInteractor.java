/*
 * Requests account info by posting an empty Body subclass as JSON, logged first, and delivers the
 * reply through the callback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class WalletInteractor extends BaseInteractor {

    private String WALLET_URL = "/account/accountInfo";

    public void requestWAlletInfo(ResultCallback callback) {
        String json = JsonInfo.toJsonString(new AccountInfo());
        LogUtil.d("alex_json", json);
        Post(WALLET_URL, json, callback);
    }


    class AccountInfo extends Body {
    }
}
