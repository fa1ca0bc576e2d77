/*
 * Creates cake and flower orders through GenOrderInteractor and reports the new order id to
 * IGenOrderView through setInfo. The two methods handle their callbacks differently. The cake
 * order shows no progress and reports failure through setInfo with false and the server message.
 * The flower order shows and hides progress and reports failure as a toast. Neither reacts to a
 * network error.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IGenOrderView;
import com.renrinia.uclick.domain.OrderSusInfo;
import com.renrinia.uclick.interactor.realize.GenOrderInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class GenOrderPresenter {

    IGenOrderView iView;
    private final GenOrderInteractor interactor;

    public GenOrderPresenter(IGenOrderView iView) {
        this.iView = iView;
        interactor = new GenOrderInteractor();
    }

    /**
     * This callback has no onBefore or onAfter override, so this request never calls showProgress
     * or hideProgress.
     */
    public void requestGenCakeOrder(String receive, String totalPrice, String money, String priceId, String takeTime, String cardMessage){
        interactor.requestGenCakeOrder(receive, totalPrice, money, priceId, takeTime, cardMessage, new ResultCallback<OrderSusInfo>() {

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    OrderSusInfo info = (OrderSusInfo) resultModel.getObject();
                    iView.setInfo(true, info.orderId);
                } else {
                    // The second argument of setInfo carries the error message on failure and the
                    // order id on success, so the view must read it according to the boolean.
                    iView.setInfo(false, resultModel.getErrorMsg());
                }
            }

            // The body is empty, so a network failure produces no view call.
            @Override
            public void onError(Request request, Exception e) {

            }

        });

    }

    public void requestGenFlowerOrder(String receive, String totalPrice, String extendId, String takeTime, String cardReceive,
                                      String cardMessage, String cardSign){
        // The receiver and card fields are forwarded unchanged, and nothing is validated here.
        interactor.requestGenFlowerOrder(receive, totalPrice, extendId, takeTime, cardReceive, cardMessage, cardSign, new ResultCallback<OrderSusInfo>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onAfter() {
                super.onAfter();
                iView.hideProgress();
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                iView.showProgress("");
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    OrderSusInfo info = (OrderSusInfo) resultModel.getObject();
                    iView.setInfo(true, info.orderId);
                } else {
                    // On failure only a toast is shown, and setInfo is not called with false.
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }

        });
    }
}
