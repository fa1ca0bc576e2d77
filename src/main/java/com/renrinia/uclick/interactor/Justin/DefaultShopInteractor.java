/*
 * Issues several unrelated queries against fixed paths: a merchant lookup by coordinates, two
 * buy-count queries, a hot search, a paged name search, a dimension lookup and a label check. Each
 * method fills one of three inner body classes, serializes it with JsonInfo.toJsonString and sends
 * it through the inherited Post, except requestWbSeek, which uses PostHeader. DetailBody is shared
 * by four methods, each setting only the fields it needs (none for the two buy-count requests), so
 * the rest stay null.
 */
package com.renrinia.uclick.interactor.Justin;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.TextUtil;

public class DefaultShopInteractor extends BaseInteractor {
    private String DEF_ADDR = "/query/queryMerchantAndClassV45";
    private String BUY_COUNT = "/CutCard/queryStartCutCardRecord-v53";
    private String VIP_CARD="/CutCard/queryStartCutCardRecord";
    private String HOT_SEARCH="/search/queryHotSearch";
    private String SEARCH_NAME="/search/searchName";
    private String MENG_DIAN="/query/classByDimension";
    private String WB_SEEK="/social/query/existLabel";
    /**
     * Sends a DetailBody with no field set to BUY_COUNT; requestBuyCount sends the same empty body
     * to VIP_CARD.
     */
    public void requestBuyCount2(final ResultCallback callback){
        String json_str = JsonInfo.toJsonString(new DetailBody());
        Post(BUY_COUNT, json_str, callback);
    }
    public void requestBuyCount(final ResultCallback callback){
        String json_str = JsonInfo.toJsonString(new DetailBody());
        Post(VIP_CARD, json_str, callback);
    }
    public void requestWbSeek(String url,final ResultCallback callback){
        DetailBody body = new DetailBody();
        // The url argument travels in the name field, and nothing else on the body is set.
        body.name=url;
        String json_str = JsonInfo.toJsonString(body);
        PostHeader(WB_SEEK, json_str, callback);
    }
    public void requestMend(String merchantId,String dimensionId,final ResultCallback callback){
        CityMend cityMend=new CityMend();
        cityMend.merchantId=merchantId;
        cityMend.dimensionId=dimensionId;
        String json_str = JsonInfo.toJsonString(cityMend);
        Post(MENG_DIAN, json_str, callback);
    }
    public  void requestHotSearch(final ResultCallback callback){
        HotSearch body = new HotSearch();
        String json_str = JsonInfo.toJsonString(body);
        Post(HOT_SEARCH, json_str, callback);
    }
    public  void requestSearchName(String pageNum,String searchName,final ResultCallback callback){
        HotSearch body = new HotSearch();

        // Only the search text goes through TextUtil.toURLEncoded; pageNum is sent as given.
        body.searchName = TextUtil.toURLEncoded(searchName);

        // Page size is fixed at twenty per page, whatever the caller wants.
        body.pageLimit = "20";

        body.pageNum = pageNum;

        String json_str = JsonInfo.toJsonString(body);
        Post(SEARCH_NAME, json_str, callback);
    }
    public void requestForShop(String lat, String lng, ResultCallback callback) {
        DetailBody body = new DetailBody();

        body.latitude = lat;

        body.longitude = lng;

        String json_str = JsonInfo.toJsonString(body);
        Post(DEF_ADDR, json_str, callback);

    }
    class CityMend extends Body {
        public String merchantId;
        public String dimensionId;
    }
    class HotSearch extends Body {
        public String pageNum;
        public String pageLimit;
        public String searchName;
    }
    class DetailBody extends Body {
        public String latitude;
        public String longitude;
        public String id;
        public String name;

    }
}
