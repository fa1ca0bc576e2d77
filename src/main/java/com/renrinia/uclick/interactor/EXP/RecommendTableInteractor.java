/*
 * Requests paged recommendation lists for a class id. requestForDetail and requestHomeForDetail
 * fill the same DetailBody fields and log the JSON before sending, and DEF_ADDR and DEF_ADDR_HOME
 * hold the same path, so both methods send identical requests. The page number and page size
 * travel as strings exactly as the caller gives them.
 */
package com.renrinia.uclick.interactor.EXP;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class RecommendTableInteractor extends BaseInteractor {

    private String DEF_ADDR = "/query/queryByRecommendTypeV50";
    private String DEF_ADDR_HOME = "/query/queryByRecommendTypeV50";

    /***
     * @param classId 分类ID
     * @param pageNum 页数
     * @param pageLimit 每页多少条
     */
    public void requestForDetail(String classId, String pageNum,
                             String pageLimit, ResultCallback resulyCallBack) {
        DetailBody expBody = new DetailBody();
        expBody.classId = classId;
        expBody.pageNum = pageNum;
        expBody.pageLimit = pageLimit;
        // belongCity is always this fixed value, whatever the caller passes or wherever the device
        // is.
        expBody.belongCity = "CHINA_BJ";//定位城市
        String json = JsonInfo.toJsonString(expBody);
        // The full JSON is logged under the tag "DEF_ADDR" before it is sent.
        LogUtil.d("DEF_ADDR",json);
        Post(DEF_ADDR,json,resulyCallBack);
    }

    public void requestHomeForDetail(String classId, String pageNum,
                                 String pageLimit, ResultCallback resulyCallBack) {
        DetailBody expBody = new DetailBody();
        expBody.classId = classId;
        expBody.pageNum = pageNum;
        expBody.pageLimit = pageLimit;
        // Same fixed city as in requestForDetail.
        expBody.belongCity = "CHINA_BJ";//定位城市
        String json = JsonInfo.toJsonString(expBody);
        LogUtil.d("DEF_ADDR",json);
        Post(DEF_ADDR_HOME,json,resulyCallBack);
    }

    class DetailBody extends Body {
        public String classId;
        public String pageNum;
        public String pageLimit;
        public String belongCity;
    }

}
