/*
 * Base screen for paying through the Alipay SDK: payWithAli runs PayTask.pay on a new thread and
 * sends the result string to mHandler. The handler turns the status into a toast and posts a
 * PAY_EVENT on EventBus, so subscribers learn the outcome as "pay_sus", "pay_wait" or "pay_fail".
 */
package com.renrinia.uclick.activity.oldclass;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.renrinia.uclick.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class AlipayActivity extends UClickBaseActivity {

    private static final int SDK_PAY_FLAG = 1;

    /**
     * call alipay sdk pay. 调用SDK支付
     *
     */
    public void payWithAli(final String OrderInfo) {
        // PayTask.pay blocks until the payment flow ends, so it runs on its own thread rather than
        // the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AlipayActivity.this);
                String result = alipay.pay(OrderInfo, true);

                // The result comes back through a Message because toasts must be shown on the main
                // thread; mHandler was built with the no-argument constructor while the activity
                // was created, which ties it to that thread's looper.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status mapping: "9000" posts pay_sus, "8000" posts pay_wait, and any other
                    // value, including a user cancel, posts pay_fail.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showShortToast("支付成功");
                        EventBus.getDefault().post(new PAY_EVENT("pay_sus"));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showShortToast("支付结果确认中");
                            EventBus.getDefault().post(new PAY_EVENT("pay_wait"));
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            ToastUtil.showShortToast("支付失败");
                            EventBus.getDefault().post(new PAY_EVENT("pay_fail"));
                        }
                    }
                    break;
                }

                // Only SDK_PAY_FLAG messages are handled; anything else is ignored.
                default:
                    break;
            }
        }

        ;
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
