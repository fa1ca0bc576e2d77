/*
 * Runs the payment step for a trade through ClickpayInteractor: requestScanPrice fetches a price
 * for the view, and requestForClickPay sends the payment with a callback chosen by payment type.
 * Each pay callback shows progress in onBefore, hides it in onAfter, toasts a server-reported
 * error and does nothing on a transport error. The FUND_ACCOUNT path reports only a boolean, while
 * the ALI_PAY and WECHAT_PAY paths also pass their payment payload to the view.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IClickPayView;
import com.renrinia.uclick.domain.NobodyInfo;
import com.renrinia.uclick.domain.PaySus_WX_Info;
import com.renrinia.uclick.domain.Pay_AliSUS_Info;
import com.renrinia.uclick.interactor.realize.ClickpayInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class ClickpayPresenter {
    IClickPayView iView;
    private final ClickpayInteractor interactor;


    public ClickpayPresenter(IClickPayView iView) {
        this.iView = iView;
        interactor = new ClickpayInteractor();
    }

    /**
     * Has no progress indicator. A transport error shows a network toast, an unsuccessful response
     * is dropped without feedback, and the payload's price field is passed unchanged to setPrice.
     */
    public void requestScanPrice(String tradeId) {
        interactor.requestScanPrice(tradeId, new ResultCallback<NewPrice>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showSingtonToast("网络连接失败");
                    }

                    @Override
                    public void onResponse(Object response) {
                        ResultModel responModel = (ResultModel) response;
                        if (responModel.isSuccess()) {
                            NewPrice result = (NewPrice) responModel.getObject();
                            iView.setPrice(result.price);
                        }
                    }
                }


        );
    }

    public void requestForClickPay(String tradeId, String actualSum, String payType) {
        // Declared with a wildcard so that one variable can hold any of the three differently
        // typed callbacks built below.
        ResultCallback<? extends Object> cb = null;

        // A String switch compares with equals, so a null payType throws NullPointerException
        // before any request is made. Any value other than the three cases leaves cb null, and
        // that null is what reaches the interactor.
        switch (payType) {
            case "FUND_ACCOUNT":
                // The fund-account reply has no payload to read, so success is reported by
                // setFundPayResult(true) alone.
                cb = new ResultCallback<NobodyInfo>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(Object response) {
                        ResultModel reponseModel = (ResultModel) response;
                        if (reponseModel.isSuccess()) {
                            iView.setFundPayResult(true);
                        } else
                            ToastUtil.showShortToast(reponseModel.getErrorMsg());
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        iView.showProgress("");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        iView.hideProgress();
                    }
                };
                break;
            case "ALI_PAY":
                // In the ALI_PAY case, the Pay_AliSUS_Info payload goes to setAliPayResult along
                // with true.
                cb = new ResultCallback<Pay_AliSUS_Info>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(Object response) {
                        ResultModel reponseModel = (ResultModel) response;
                        if (reponseModel.isSuccess()) {
                            iView.setAliPayResult(true, (Pay_AliSUS_Info) reponseModel.getObject());
                        } else
                            ToastUtil.showShortToast(reponseModel.getErrorMsg());
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        iView.showProgress("");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        iView.hideProgress();
                    }
                };
                break;
            case "WECHAT_PAY":
                // In the WECHAT_PAY case, the PaySus_WX_Info payload goes to setWXPayResult along
                // with true.
                cb = new ResultCallback<PaySus_WX_Info>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(Object response) {
                        ResultModel reponseModel = (ResultModel) response;
                        if (reponseModel.isSuccess()) {
                            iView.setWXPayResult(true, (PaySus_WX_Info) reponseModel.getObject());
                        } else
                            ToastUtil.showShortToast(reponseModel.getErrorMsg());
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        iView.showProgress("");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        iView.hideProgress();
                    }
                };
                break;
        }


        // The same payType string that chose cb is forwarded, so the interactor receives a
        // callback whose type argument matches that payment method.
        interactor.
                requestForClickPay(tradeId, actualSum, payType, cb);
    }
}
