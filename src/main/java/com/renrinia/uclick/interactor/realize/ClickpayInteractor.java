/*
 * Sends scan-to-pay requests. requestScanPrice posts a scanned code as orderId to query the
 * amount, and requestForClickPay posts the order id, payable amount and channel to the payment
 * endpoint. Both methods fill the same ClickPayInfo, serialize it with JsonInfo.toJsonString, log
 * it and hand it to the inherited Post.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class ClickpayInteractor extends BaseInteractor {
    private String CLICKPAY_URL = "/payment/scanQRCodePayment";//扫码付款
    private String ScanPrice = "/query/getScanPrice";         //扫描二维码时查询获取付款金额

    public void requestScanPrice(String code, ResultCallback callback)//查询付款金额
    {
        // The price query sets only orderId, leaving payableAmount and channel unset in the shared
        // body.
        ClickPayInfo clickPayInfo = new ClickPayInfo();
        clickPayInfo.orderId = code;
        String sendInfo = JsonInfo.toJsonString(clickPayInfo);
        LogUtil.d("sam_json",sendInfo);
        this.Post(ScanPrice,sendInfo,callback);
    }
    public void requestForClickPay(String orderId, String payableAmount, String channel, ResultCallback callback) {
        ClickPayInfo clickPayInfo = new ClickPayInfo();
        clickPayInfo.orderId = orderId;
        // The amount is forwarded as the given string, with no formatting or check.
        clickPayInfo.payableAmount = payableAmount;
        clickPayInfo.channel = channel;
        String sendInfo = JsonInfo.toJsonString(clickPayInfo);
        LogUtil.d("sam_json",sendInfo);
        this.Post(CLICKPAY_URL,sendInfo,callback);
    }



    class ClickPayInfo extends Body
    {
        public String orderId;
        public String payableAmount;
        public String channel;

    }
}
