/*
 * Queries recommended orders filtered by status, the user's own releases, and help info. The first
 * two share the UnderOrder body with a page size of 20 and the token stored in shared preferences
 * under "qulk_token"; help posts an empty body. Each result reaches the caller only through the
 * callback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.SharedPreferenUtil;

public class UnderOrderInteractor extends BaseInteractor {

    private String UNDER_ORDER = "/query/queryOrder4WebRecommend";
    private String GEI_HELP = "/query/queryHelpInf";
    private String MY_RELEASE = "/user/queryMyRelease";

    /**
     * orderStatus is never set here, so that field stays null in the body.
     */
    public void requestMyRelease(String pageNum, ResultCallback callback) {
        UnderOrder order = new UnderOrder();
        order.pageLimit = "20";
        order.pageNum = pageNum;
        // An empty string is used when no token is stored, so the request still goes out, carrying
        // an empty token.
        order.token = SharedPreferenUtil.getString("qulk_token", "");

        String json = JsonInfo.toJsonString(order);
        Post(MY_RELEASE, json, callback);
    }

    public void requestUnder(String orderStatus, String pageNum, ResultCallback callback) {
        UnderOrder order = new UnderOrder();
        order.pageLimit = "20";
        order.pageNum = pageNum;
        order.token = SharedPreferenUtil.getString("qulk_token", "");
        order.orderStatus = orderStatus;

        String json = JsonInfo.toJsonString(order);
        Post(UNDER_ORDER, json, callback);
    }

    public void requestHelp(ResultCallback callback) {

        String json = JsonInfo.toJsonString(new Body() {
        });
        Post(GEI_HELP, json, callback);
    }


    class UnderOrder extends Body {
        public String pageNum;
        public String pageLimit;
        public String orderStatus;
        public String token;
    }


}
