/*
 * Stand-in for PayTask of the Alipay SDK (com.alipay.sdk), which no registry here serves.
 * There is no payment service: pay() always answers at once in Alipay's result format with
 * status 6001 (the user cancelled), so nothing is ever paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
