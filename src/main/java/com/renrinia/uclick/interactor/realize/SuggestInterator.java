/*
 * Sends user feedback text and contact details as one JSON post to the merchant feedback path,
 * logging the JSON first.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class SuggestInterator extends BaseInteractor {

    private String SUGGEST_URL = "/merchant/feedback";

    public void requestSuggest(String commit, String contact, ResultCallback callback) {
        SuggestBody body = new SuggestBody();
        // The commit parameter fills the comment field and contact fills contactDetail; these
        // field names become the JSON keys.
        body.comment = commit;
        body.contactDetail = contact;

        String json = JsonInfo.toJsonString(body);
        LogUtil.d("alex_suggest",json);
        Post(SUGGEST_URL, json, callback);
    }


    class SuggestBody extends Body {
        public String comment;
        public String contactDetail;
    }

}
