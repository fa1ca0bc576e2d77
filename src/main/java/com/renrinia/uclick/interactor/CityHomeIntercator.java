/*
 * Builds request bodies for the city home pages, goods spec lookup, adding to cart and card
 * records. Each method fills a new body, serialises it with JsonInfo and passes it with a path
 * constant and the caller's callback to the inherited Post. Only postCityHome and postCityHomeData
 * assign token, read from the "qulk_token" preference with an empty string as default. Since every
 * call makes its own body, the instance keeps no per-request state and calls can be made in any
 * order.
 */
package com.renrinia.uclick.interactor;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.SharedPreferenUtil;

public class CityHomeIntercator extends BaseInteractor {

    /** 加载地址页面 */
    private final String CITY_HOME = "/query/startPage";
    /** 加载页面数据 */
    private final String CITY_HOME_DATA = "/query/startData";
    /** 商品所有规格属性 */
    private final String QUERY_SPEC = "/query/goodSpec";
    /** 添加到购物车 */
    private String ADD_TO_CART = "/create/generalShopCart";
    /** 卡券记录 */
    private String CARD_RECORD = "/CutCard/queryCutCardRecord";

    public CityHomeIntercator() {
    }

    /** 请求卡券记录 */
    public void requestCardRecord(ResultCallback resulyCallBack) {
        // The body goes out with none of its own fields assigned; only what Body itself
        // contributes is filled in.
        AddCartBody body = new AddCartBody();
        String json = JsonInfo.toJsonString(body);
        LogUtil.d("QUERY_DETAIL",json);
        Post(CARD_RECORD,json,resulyCallBack);
    }
    /** 请求 加入购物车 */
    public void requestForAddToCart(String customerType,String merchantId, String detailId,String detailSpecId,String amount,String price,ResultCallback resulyCallBack) {
        AddCartBody body = new AddCartBody();
        body.customerType = customerType;
        body.merchantId = merchantId;
        body.detailSpecId = detailSpecId;
        body.detailId = detailId;
        body.amount = amount;
        body.price = price;
        String json = JsonInfo.toJsonString(body);
        LogUtil.d("QUERY_DETAIL",json);
        Post(ADD_TO_CART,json,resulyCallBack);
    }

    /** 请求 商品所有规格属性 */
    public void queryGoodSpec(String detailId,ResultCallback resulyCallBack) {
        // CityHome is reused with only detailId set; latitude, longitude and token stay
        // unassigned.
        CityHome body = new CityHome();
        body.detailId = detailId;
        Post(QUERY_SPEC,JsonInfo.toJsonString(body),resulyCallBack);
    }

    /**
     * Longitude comes before latitude in the parameters, so callers must pass them in that order.
     */
    public void postCityHome(String longitude, String latitude,
                             ResultCallback resulyCallBack) {
        CityHome body = new CityHome();
        body.latitude = latitude;
        body.longitude = longitude;
        // The token is read on each call, so a value stored after this object was made is still
        // picked up.
        body.token = SharedPreferenUtil.getString("qulk_token", "");
        Post(CITY_HOME,JsonInfo.toJsonString(body),resulyCallBack);
    }
    /**
     * Same body as postCityHome; only the path differs.
     */
    public void postCityHomeData(String longitude, String latitude,
                                 ResultCallback resulyCallBack) {
        CityHome body = new CityHome();
        body.latitude = latitude;
        body.longitude = longitude;
        body.token = SharedPreferenUtil.getString("qulk_token", "");
        String json = JsonInfo.toJsonString(body);
        Post(CITY_HOME_DATA,json,resulyCallBack);
    }

    /**
     * A public inner, non-static class, so creating one needs an enclosing CityHomeIntercator
     * instance, which the methods here supply implicitly.
     */
    public class CityHome extends Body {
        public String latitude;
        public String longitude;
        public String detailId;

    }
    class AddCartBody extends Body {
        public String customerType;
        public String merchantId;
        public String detailSpecId;
        public String detailId;
        public String amount;
        public String price;

    }
}
