/*
 * Builds and posts create-order requests for two kinds of goods, cake and flower, each to its own
 * endpoint with its own Body subclass. Both take a merchant, price, goods id and take time as
 * strings and pass them through unchanged. The optional parts are filled only when their guarding
 * argument is non-null; otherwise those fields stay unset. Each payload is logged under a tag
 * naming its endpoint before the inherited Post sends it.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class GenOrderInteractor extends BaseInteractor {
    private String GEN_CAKEORDER_URL = "/cake/createOrder";
    private String GEN_FLOWERORDER_URL = "/flower/createOrder";

    public void requestGenCakeOrder(String mSelectMerchantId, String price, String mSelectGoodId, String mSelectSizeId, String mSelectTime, String iv_content, ResultCallback callback) {
        GenCakeOrderBody orderBody = new GenCakeOrderBody();
        orderBody.merchantId = mSelectMerchantId;
        orderBody.price = price;
        orderBody.cakeDetailId = mSelectGoodId;
        orderBody.cakeSizeId = mSelectSizeId;
        orderBody.takeTime = mSelectTime;
        // A null message leaves cakeMessage unset, but an empty string is still sent.
        if(iv_content != null)
            orderBody.cakeMessage = iv_content;
        String sendInfo = JsonInfo.toJsonString(orderBody);
        LogUtil.d("sam_GEN_CAKEORDER_URL",sendInfo);
        this.Post(GEN_CAKEORDER_URL,sendInfo,callback);
    }

    public void requestGenFlowerOrder(String mSelectMerchantId,String price, String mSelectGoodId, String mSelectTime, String friend_name, String friend_msg, String userName, ResultCallback callback) {
        GenFlowerOrderBody orderBody = new GenFlowerOrderBody();
        orderBody.merchantId = mSelectMerchantId;
        orderBody.price = price;
        orderBody.flowerDetailId = mSelectGoodId;
        orderBody.takeTime = mSelectTime;
        // friend_name alone decides the gift fields. When it is non-null, friend_msg and userName
        // are copied as given, even if they are null; when it is null, all three fields stay
        // unset.
        if(friend_name != null)
        {
            orderBody.friendName = friend_name;
            orderBody.flowerMessage = friend_msg;
            orderBody.userName = userName;
        }
        String sendInfo = JsonInfo.toJsonString(orderBody);
        LogUtil.d("sam_GEN_FLOWER_ORDER_URL",sendInfo);
        this.Post(GEN_FLOWERORDER_URL,sendInfo,callback);
    }


    class GenFlowerOrderBody extends Body {
        public String merchantId;
        public String price;
        public String flowerDetailId;
        public String takeTime;
        public String friendName;
        public String flowerMessage;
        public String userName;
    }

    class GenCakeOrderBody extends Body {
        public String merchantId;
        public String price;
        public String cakeDetailId;
        public String cakeSizeId;
        public String takeTime;
        public String cakeMessage;
    }
}
