/*
 * Loads a past order, keyed by order time and order id, through OldOrderSusInteractor and shows it
 * on an IOldSusView. The callback shows progress before the request and hides it afterwards. It
 * passes a successful OldOrderSusBean to setInfo and toasts the server's message on failure.
 */
package com.renrinia.uclick.presenter.Justin;

import com.renrinia.uclick.activity.view.IOldSusView;
import com.renrinia.uclick.domain.OldOrderSusBean;
import com.renrinia.uclick.interactor.Justin.OldOrderSusInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class OldOrderSusPresnter {
    IOldSusView iView;

    private final OldOrderSusInteractor interactor;

    public OldOrderSusPresnter(IOldSusView iView) {
        this.iView = iView;
        interactor = new OldOrderSusInteractor();
    }


    public void requsetOrderInfo(String orderTime,String orderId){
        interactor.requestGetOrderInfo(orderTime, orderId, new ResultCallback<OldOrderSusBean>() {
            // Exceptions are ignored here, with no toast and no view call.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel =(ResultModel) response;
                if (resultModel.isSuccess()){
                    OldOrderSusBean oldOrderSusBean = (OldOrderSusBean) resultModel.getObject();
                    iView.setInfo(oldOrderSusBean);
                }else{
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }

            // These overrides do not call super, unlike the other presenters' callbacks, so
            // ResultCallback's own onBefore and onAfter bodies do not run for this request.
            @Override
            public void onBefore(Request request) {
                iView.showProgress("");
            }

            @Override
            public void onAfter() {
                iView.hideProgress();
            }
        });
    }
}
