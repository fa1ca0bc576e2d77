/*
 * Builds JSON request bodies for shopping-cart operations (update one line, list, clear, delete,
 * and two checkout variants) and hands each one to the inherited Post with a relative endpoint
 * path and the caller's ResultCallback. Each method fills a small nested Body subclass, serializes
 * it with JsonInfo.toJsonString, logs it under "sam_json" (all but requestShopping) and then posts
 * it. The two checkout methods check the selection first. All chosen items must share one
 * merchant, and for requestPostCart also one customerType; otherwise a toast is shown and nothing
 * is sent. Results arrive only through the callback, and no method keeps state between calls.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.CartgoSelfBean;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.domain.tradeInfos;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.ToastUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CartGoInteractor extends BaseInteractor {
    /**
     * Paths are relative and passed straight to Post; POST_URL is shared by both checkout methods
     * even though they send different body types.
     */
    private String CART_URL = "/bills/queryTrades";
    private String COMMON_CART_URL = "/query/shopCart";
    private String CLEAR_URL = "/bills/clearTrade";
    private String POST_URL = "/create/orderTrade";
    private String DEL_URL = "/delete/shotCart";
    private String GOOD_SHOPPING_CART = "/query/updateGoodShoppingCart";

    /**
     * Sends one cart line's new price and amount, both forwarded as the given strings with no
     * parsing or check.
     */
    public void requestShopping(String shopCartId, String price, String amount, ResultCallback callback)
    {
        CartInfo cartInfo = new CartInfo();
        cartInfo.shopCartId = shopCartId;
        cartInfo.price = price;
        cartInfo.amount = amount;
        String sendInfo = JsonInfo.toJsonString(cartInfo);
        this.Post(GOOD_SHOPPING_CART,sendInfo,callback);
    }

    public void requestCart(ResultCallback callback)
    {
       // The CartInfo fields stay unset here, so the request is distinguished only by its endpoint
       // and whatever Body itself carries.
       CartInfo cartInfo = new CartInfo();
       String sendInfo = JsonInfo.toJsonString(cartInfo);
        LogUtil.d("sam_json",sendInfo);
        this.Post(CART_URL,sendInfo,callback);
    }
    public void requestComCart(String cart_type, ResultCallback callback)
    {
        // Same pattern as requestCart, but against COMMON_CART_URL and carrying the given customer
        // type.
        CommonCartInfo cartInfo = new CommonCartInfo();
        cartInfo.customerType = cart_type;
        String sendInfo = JsonInfo.toJsonString(cartInfo);
        LogUtil.d("sam_json",sendInfo);
        this.Post(COMMON_CART_URL,sendInfo,callback);
    }
    public void requestClearCart(ResultCallback callback)
    {
       // Builds the same body as requestCart; only the endpoint differs.
       CartInfo cartInfo = new CartInfo();
       String sendInfo = JsonInfo.toJsonString(cartInfo);
        LogUtil.d("sam_json",sendInfo);
        this.Post(CLEAR_URL,sendInfo,callback);
    }

    public void requestDelCart(String tradeId, ResultCallback callback)
    {
        CartInfo cartInfo = new CartInfo();
        // The trade id travels in the shopCartId field, so the delete endpoint receives it under
        // that name.
        cartInfo.shopCartId = tradeId;
        String sendInfo = JsonInfo.toJsonString(cartInfo);
        LogUtil.d("sam_json",sendInfo);
        this.Post(DEL_URL,sendInfo,callback);
    }

    /**
     * Checks out the selected entries of a raw list. Each element is either a
     * CartgoSelfBean.TradeInfosBean or, by elimination, a GoodsTradeInfosBean, so any other
     * element type fails the cast with a ClassCastException. Entries with isSelect == 0 are
     * skipped, and a merchant mismatch or a zero sum returns before any request is sent.
     */
    public void requestSelfPostCart(List tradeInfoBeanList, String type, String name, String phone, String address, String comment, ResultCallback callback)
    {
        PostSelfInfoBody selfInfoBody = new PostSelfInfoBody();
        List<PostTradeInfoBean> list = new ArrayList<>();
        // last_merchantId holds the previous selected entry's merchant; it stays empty while
        // leading entries are unselected, and the empty-string branch below fills it from the
        // first selected entry after index 0.
        String last_merchantId = "";
        String cur_merchantId = "";
        double total = 0;
        for(int i = 0;i < tradeInfoBeanList.size();i ++)
        {
            if(tradeInfoBeanList.get(i) instanceof CartgoSelfBean.TradeInfosBean)
            {
                CartgoSelfBean.TradeInfosBean postData = (CartgoSelfBean.TradeInfosBean)tradeInfoBeanList.get(i);
                if(postData.isSelect != 0)
                {
                    if(i == 0)
                    {
                        last_merchantId = postData.getMerchantId();
                        cur_merchantId = postData.getMerchantId();
                    }else{
                        cur_merchantId = postData.getMerchantId();
                        if(last_merchantId.compareTo("") == 0)
                        {
                            last_merchantId = cur_merchantId;
                        }
                        // Example: selected entries from merchants A, A, B; the third sees cur B
                        // against last A and returns with the toast, so no partial order is
                        // posted.
                        if(cur_merchantId.compareTo(last_merchantId) != 0)
                        {
                            ToastUtil.showShortToast("在不同分店定制的商品,需分开结算");
                            return;
                        }
                        last_merchantId = cur_merchantId;

                    }
                    PostTradeInfoBean tradeInfoBean = new PostTradeInfoBean();
                    tradeInfoBean.goodsClassType = postData.getGoodsClassType();
                    tradeInfoBean.shopCartId = postData.getTradeId();
                    // customerType comes from the type argument rather than the entry, so every
                    // posted line carries the same value.
                    tradeInfoBean.customerType = type;
                    tradeInfoBean.merchantId = postData.getMerchantId();
                    tradeInfoBean.amount = postData.getAmount();
                    tradeInfoBean.totalPrice = postData.getTotalPrice();
                    total += postData.getTotalPrice();    //计算总金额
                    list.add(tradeInfoBean);
                }
            }else{
                // Mirrors the branch above for the goods bean; only the order of the field
                // assignments differs.
                CartgoSelfBean.GoodsTradeInfosBean postData = (CartgoSelfBean.GoodsTradeInfosBean)tradeInfoBeanList.get(i);
                if(postData.isSelect != 0)
                {
                    if(i == 0)
                    {
                        last_merchantId = postData.getMerchantId();
                        cur_merchantId = postData.getMerchantId();
                    }else{
                        cur_merchantId = postData.getMerchantId();
                        if(last_merchantId.compareTo("") == 0)
                        {
                            last_merchantId = cur_merchantId;
                        }
                        if(cur_merchantId.compareTo(last_merchantId) != 0)
                        {
                            ToastUtil.showShortToast("在不同分店定制的商品,需分开结算");
                            return;
                        }
                        last_merchantId = cur_merchantId;
                    }
                    PostTradeInfoBean tradeInfoBean = new PostTradeInfoBean();
                    tradeInfoBean.goodsClassType = postData.getGoodsClassType();
                    tradeInfoBean.shopCartId = postData.getTradeId();
                    tradeInfoBean.merchantId = postData.getMerchantId();
                    tradeInfoBean.customerType = type;
                    tradeInfoBean.amount = postData.getAmount();
                    tradeInfoBean.totalPrice = postData.getTotalPrice();
                    total += postData.getTotalPrice();  //计算总金额
                    list.add(tradeInfoBean);
                }
            }
        }
        // The check uses the summed price, so it stops when nothing is selected and also when only
        // zero-priced entries are selected.
        if(total == 0)
        {
            ToastUtil.showShortToast("您还没有选中任何商品");
            return;
        }
        // Rounds half-even to two places with the default locale's separator: 12.5 gives "12.50",
        // 3.456 gives "3.46", and 0.5 gives "0.50".
        selfInfoBody.payableAmount = new DecimalFormat("0.00").format(total);   //保留小数2位
        selfInfoBody.shopCartInfos = list;
        // cur_merchantId holds the last selected entry's merchant, which the loop has already
        // matched against every other selected entry.
        selfInfoBody.merchantId = cur_merchantId;
        selfInfoBody.customerType = type;
        // Recipient fields are sent as given (empty strings for the self-pickup cart).
        selfInfoBody.sendComment = comment;
        selfInfoBody.sendName = name;
        selfInfoBody.sendPhoneNumber = phone;
        selfInfoBody.address = address;
        String sendInfo = JsonInfo.toJsonString(selfInfoBody);
        LogUtil.d("sam_json",sendInfo);
        this.Post(POST_URL,sendInfo,callback);
    }
    /**
     * Unlike requestSelfPostCart, every element is sent with no selection filter. A null list
     * returns without a toast, a request or a callback; an empty list posts an empty tradeInfos
     * with payableAmount 0.0.
     */
    public void requestPostCart(List<tradeInfos> tradeInfosList, ResultCallback callback) {
        if(tradeInfosList == null)
        {
            return;
        }
        PostCartInfo cartInfo = new PostCartInfo();
        List<PostCartDetailInfo> list = new ArrayList<>();
        double total = 0;
        String post_cart_merchantId = null;   //记录上一个选中购物车商品的门店ID
        String post_cart_customerType = null;
        for (int i = 0;i < tradeInfosList.size();i ++)
        {
            tradeInfos tradeInfosData = tradeInfosList.get(i);
            if(i == 0)
            {
                post_cart_customerType = tradeInfosData.customerType;
                post_cart_merchantId = tradeInfosData.merchantId;
            }else{
                String merchantId = tradeInfosData.merchantId;
                String customerType = tradeInfosData.customerType;
                // Merchant is compared before customerType, so an element that differs in both
                // shows only the branch-store toast.
                if(merchantId.compareTo(post_cart_merchantId) != 0)
                {
                    ToastUtil.showShortToast("在不同分店定制的商品,需分开结算");
                    return;
                }
                if(customerType.compareTo(post_cart_customerType) != 0)
                {
                    ToastUtil.showShortToast("犒劳自己和赠送朋友的商品,需分开结算");
                    return;
                }
                post_cart_merchantId = merchantId;
                post_cart_customerType = customerType;
            }
            PostCartDetailInfo postCartInfo = new PostCartDetailInfo();
            postCartInfo.tradeId = tradeInfosData.tradeId;
            postCartInfo.merchantId = tradeInfosData.merchantId;
            postCartInfo.amount = tradeInfosData.amount;
            // Every element must share the first element's customerType, which is sent for each.
            postCartInfo.customerType = tradeInfosData.customerType;
            postCartInfo.totalPrice = tradeInfosData.totalPrice;
            // totalPrice is an int summed into a double: lines of 1200 and 800 give payableAmount
            // 2000.0, sent as a number rather than the two-decimal string the other checkout uses.
            total += postCartInfo.totalPrice;
            list.add(postCartInfo);
        }
        cartInfo.tradeInfos = list;
        cartInfo.payableAmount = total;
        String sendInfo = JsonInfo.toJsonString(cartInfo);
        LogUtil.d("sam_json",sendInfo);
        this.Post(POST_URL,sendInfo,callback);

    }

    /**
     * Shared by the update, list, clear and delete requests; each one sets only the fields it
     * needs.
     */
    class CartInfo extends Body{
        public String shopCartId;
        public String price;
        public String amount;
    }

    class CommonCartInfo extends Body{
        public String customerType;
    }
    /**
     * payableAmount is a double here, whereas PostSelfInfoBody sends a formatted string.
     */
    class PostCartInfo extends Body implements Serializable
    {
        public List<PostCartDetailInfo> tradeInfos;
        public double payableAmount;
    }

    /**
     * Not a Body subclass; instances appear only as entries inside PostCartInfo.tradeInfos.
     */
    class PostCartDetailInfo
    {
        public String tradeId;
        public String merchantId;
        public int amount;
        public String customerType;
        public int totalPrice;
    }

    class PostSelfInfoBody extends Body implements Serializable
    {
        public List<PostTradeInfoBean> shopCartInfos;
        public String payableAmount;
        public String merchantId;
        public String customerType;
        public String sendComment;
        public String sendName;
        public String sendPhoneNumber;
        public String address;
    }
    /**
     * Not a Body subclass; instances appear only inside PostSelfInfoBody.shopCartInfos, and amount
     * and totalPrice are doubles here.
     */
    class PostTradeInfoBean{
        public String shopCartId;
        public String customerType;
        public String merchantId;
        public double amount;
        public  double totalPrice;
        public String goodsClassType;
    }
}
