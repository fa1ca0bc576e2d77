/*
 * Requests a merchant's home page by posting to DEF_ADDR a DetailBody holding the merchant id and
 * a stored token, serialized with JsonInfo.toJsonString.
 */
package com.renrinia.uclick.interactor.Justin;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.SharedPreferenUtil;

public class SuggestInteractor extends BaseInteractor {
    private String DEF_ADDR = "/query/merchantHomePage";

    public void requestForSuggest(String id,
                                 ResultCallback callback) {
        DetailBody body = new DetailBody();

        body.merchantId = id;
        // The token is read from SharedPreferenUtil under key qulk_token on each call, so a newly
        // saved token is used by the next request.
        body.token = SharedPreferenUtil.getString("qulk_token", "");
        String json_str = JsonInfo.toJsonString(body);
        Post(DEF_ADDR, json_str, callback);

    }

    class DetailBody extends Body {
        public String merchantId;
        public String token;
    }
}
