package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.TextUtil;

public class RegInfoInteractor extends BaseInteractor {

    private String REGINFO_URL = "/user/InfoComplete";

    /**
     * Posts the completion details as JSON. The sex argument is URL-encoded and sent under
     * nickName, and gender is always the fixed string "UNKNOW".
     */
    public void requestRegInfo(String sex, String birthDay, ResultCallback callback) {
        RegInfoBody body = new RegInfoBody();
        body.gender = "UNKNOW";
        body.birthday = birthDay;
        body.nickName = TextUtil.toURLEncoded(sex);

        String regIno = JsonInfo.toJsonString(body);
        Post(REGINFO_URL, regIno, callback);
    }


    class RegInfoBody extends Body {
        public String gender;
        public String birthday;
        public String nickName;
    }
}
