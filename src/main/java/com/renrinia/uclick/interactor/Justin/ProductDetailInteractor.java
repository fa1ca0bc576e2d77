/*
 * Wraps three product calls: a detail lookup by merchant and detail id, an immediate purchase and
 * an add-to-cart. Each method copies its arguments one-to-one into its own inner body class,
 * serializes it with JsonInfo.toJsonString, logs the JSON and passes it to the inherited Post at
 * that call's path. All values, amounts and prices included, are strings passed through unchanged,
 * so no formatting or arithmetic happens here.
 */
package com.renrinia.uclick.interactor.Justin;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class ProductDetailInteractor extends BaseInteractor {
    private String DEF_ADDR = "/query/queryDetailById";
    private String NOW_TO_BUY = "/bills/purchaseImmediate-v30";
    private String ADD_TO_CART="/create/generalShopCart";
    public void requestForDetail(String mid,String id,
                                 ResultCallback callback) {
        DetailBody body = new DetailBody();

        body.merchantId = mid;

        body.detailId = id;

        String json_str = JsonInfo.toJsonString(body);
        LogUtil.d("DEF_ADDR",json_str);
        Post(DEF_ADDR, json_str, callback);

    }
    /**
     * Takes eleven string fields in a fixed positional order, with sendPhoneNumber before
     * sendName, so callers must keep that order. totalPrice is sent as supplied and is not
     * computed from price and amount.
     */
    public void requestForNowToBuy(String customerType, String address, String sendPhoneNumber,
                                   String sendName, String sendComment,String merchantId,
                                   String goodsDetailId, String specId,String amount,
                                   String price,String totalPrice,ResultCallback callback){
        NOWBUYBODY nowBodt=new NOWBUYBODY();
        nowBodt.customerType=customerType;
        nowBodt.address=address;
        nowBodt.sendName=sendName;
        nowBodt.sendPhoneNumber=sendPhoneNumber;
        nowBodt.sendComment=sendComment;
        nowBodt.merchantId=merchantId;
        nowBodt.goodsDetailId=goodsDetailId;
        nowBodt.specId=specId;
        nowBodt.amount=amount;
        nowBodt.price=price;
        nowBodt.totalPrice=totalPrice;

        String json_str = JsonInfo.toJsonString(nowBodt);
        LogUtil.d("QUERY_DETAIL",json_str);
        Post(NOW_TO_BUY, json_str, callback);
    }
    /**
     * The parameter order is detailId, then detailSpecId. The cart body names its ids detailId and
     * detailSpecId, whereas NOWBUYBODY uses goodsDetailId and specId, so the field names differ
     * between the two calls.
     */
    public void requestForAddToCart(String customerType,String merchantId, String detailId, String detailSpecId,
                                    String amount,String price,ResultCallback callback){
        AddCartBody cartBody=new AddCartBody();
        cartBody.customerType=customerType;
        cartBody.merchantId=merchantId;
        cartBody.detailSpecId=detailSpecId;
        cartBody.detailId=detailId;
        cartBody.amount=amount;
        cartBody.price=price;
        String json_str = JsonInfo.toJsonString(cartBody);
        LogUtil.d("QUERY_DETAIL",json_str);
        Post(ADD_TO_CART, json_str, callback);
    }
    class AddCartBody extends Body{
        public String customerType;
        public String merchantId;
        public String detailSpecId;
        public String detailId;
        public String amount;
        public String price;
    }
    class NOWBUYBODY extends Body{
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
    class DetailBody extends Body {
        public String merchantId;
        public String detailId;

    }
}
