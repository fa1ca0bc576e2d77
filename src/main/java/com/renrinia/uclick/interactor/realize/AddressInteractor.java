/*
 * Fetches the saved addresses by posting an empty Body subclass to the address route.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class AddressInteractor extends BaseInteractor {
    private String address_url = "/query/usualAddress";
    /**
     * The empty body is still serialised and logged, so any fields declared on Body are sent.
     */
    public void requestGetAddress(ResultCallback resultCallback) {
        ListBody listBody = new ListBody();
        String param = JsonInfo.toJsonString(listBody);
        LogUtil.d("address_url", param);
        Post(address_url, param, resultCallback);
    }
    class ListBody extends Body{}
}
