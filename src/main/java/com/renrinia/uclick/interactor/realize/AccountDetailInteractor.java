/*
 * Requests pages of fund records through the plain Post, without the extra header that PostHeader
 * adds.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class AccountDetailInteractor extends BaseInteractor {
    private String DETAIL_URL = "/account/queryFundRecord";

    /**
     * The page size is fixed at 15, so page "2" covers records 16 to 30. The JSON is logged before
     * it is sent.
     */
    public void requestDetail(String page, ResultCallback resultCallback) {
        AccountInfo info = new AccountInfo();
        info.pageNum = page;
        info.pageLimit = "15";
        String param = JsonInfo.toJsonString(info);
        LogUtil.d("jacky_json", param);
        Post(DETAIL_URL, param, resultCallback);
    }
    class AccountInfo extends Body {
        public String pageNum;
        public String pageLimit;
    }
}
