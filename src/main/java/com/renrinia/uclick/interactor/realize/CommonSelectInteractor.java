/*
 * Sends requests for a product's detail page: loading the detail spec, buying it immediately, and
 * adding it to the cart. Each method copies its arguments into its own Body subclass, serializes
 * it with JsonInfo.toJsonString, logs it under the "QUERY_DETAIL" tag whatever the endpoint, and
 * posts it through the inherited Post with the caller's callback. Amounts and prices stay strings
 * throughout, so no arithmetic or validation happens here.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class CommonSelectInteractor extends BaseInteractor {
    private String QUERY_DETAIL = "/query/queryDetailSpec";
    private String NOW_TO_BUY = "/bills/purchaseImmediate-v30";
    private String ADD_TO_CART = "/create/generalShopCart";

    /**
     * Always asks for the first page with 15 entries; there is no parameter for later pages.
     */
    public void requestForDetail(String id, ResultCallback callback)
    {
        DetailBody body = new DetailBody();
        body.detailId = id;
        body.pageNum = "1";
        body.pageLimit = "15";
        String sendInfo = JsonInfo.toJsonString(body);
        LogUtil.d("QUERY_DETAIL",sendInfo);
        this.Post(QUERY_DETAIL,sendInfo,callback);
    }

    /**
     * Argument names differ from field names: cur_number becomes sendPhoneNumber, cur_msg becomes
     * sendComment and payType becomes customerType. bottomTotalPrice is passed through as given
     * rather than computed from amount and price.
     */
    public void requestForNowToBuy(String payType, String cur_addr, String cur_number, String cur_name, String cur_msg, String merchantId, String commonId, String mSpecId, String bottomAmount, String bottomPrice, String bottomTotalPrice, ResultCallback callback)
    {
        NOWBUYBODY body = new NOWBUYBODY();
        body.customerType = payType;
        body.address = cur_addr;
        body.sendName = cur_name;
        body.sendPhoneNumber = cur_number;
        body.sendComment = cur_msg;
        body.merchantId = merchantId;
        body.goodsDetailId = commonId;
        body.specId = mSpecId;
        body.amount = bottomAmount;
        body.price =bottomPrice;
        body.totalPrice = bottomTotalPrice;
        String sendInfo = JsonInfo.toJsonString(body);
        LogUtil.d("QUERY_DETAIL",sendInfo);
        this.Post(NOW_TO_BUY,sendInfo,callback);
    }

    /**
     * commonId becomes detailId and mSpecId becomes detailSpecId, while the buy-now body names the
     * same values goodsDetailId and specId.
     */
    public void requestForAddToCart(String payType, String merchantId, String commonId, String mSpecId, String bottomAmount, String price, ResultCallback callback)
    {
        AddCartBody body = new AddCartBody();
        body.customerType = payType;
        body.merchantId = merchantId;
        body.detailSpecId = mSpecId;
        body.detailId = commonId;
        body.amount = bottomAmount;
        body.price = price;
        String sendInfo = JsonInfo.toJsonString(body);
        LogUtil.d("QUERY_DETAIL",sendInfo);
        this.Post(ADD_TO_CART,sendInfo,callback);
    }

    class DetailBody extends Body {
        public String detailId;
        public String pageNum;
        public String pageLimit;
    }
    class AddCartBody extends Body {
        public String customerType;
        public String merchantId;
        public String detailId;
        public String detailSpecId;
        public String amount;
        public String price;
    }

    class NOWBUYBODY extends Body {
        public String customerType;
        public String address;
        public String sendName;
        public String sendPhoneNumber;
        public String sendComment;
        public String merchantId;
        public String goodsDetailId;
        public String specId;
        public String amount;
        public String price;
        public String totalPrice;
    }
}
