/*
 * Completes a user's profile: one call packs nickname, gender and birthday into a fresh inner
 * body, serializes it with JsonInfo and posts it to a fixed path, and the reply goes to the
 * caller's callback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.TextUtil;

public class RegInfoInteractor extends BaseInteractor {

    private String REGINFO_URL = "/user/InfoComplete";

    /**
     * Posts the completion details as JSON. The nickname is URL-encoded; a null one is left out.
     */
    public void requestRegInfo(String nickName, String sex, String birthDay, ResultCallback callback) {
        RegInfoBody body = new RegInfoBody();
        body.gender = sex;
        body.birthday = birthDay;
        // Only the nickname is encoded; sex and birthDay are sent exactly as given.
        body.nickName = TextUtil.toURLEncoded(nickName);

        String regIno = JsonInfo.toJsonString(body);
        Post(REGINFO_URL, regIno, callback);
    }


    class RegInfoBody extends Body {
        public String gender;
        public String birthday;
        public String nickName;
    }
}
