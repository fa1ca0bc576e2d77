/*
 * Sends a ticket through UseTicketInteractor and turns the callback into view updates. onBefore
 * shows progress and onAfter hides it. A successful ResultModel has its UseTicketBean passed to
 * setDetail, while a failed one shows its error message as a short toast. A transport exception is
 * shown as a long toast of the exception text.
 */
package com.renrinia.uclick.presenter.Justin;

import com.renrinia.uclick.activity.view.IUseTicketView;
import com.renrinia.uclick.domain.UseTicketBean;
import com.renrinia.uclick.interactor.Justin.UseTicketInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class UserTicketPresenter {

    IUseTicketView iView;
    private final UseTicketInteractor interactor;

    public UserTicketPresenter(IUseTicketView iView) {
        this.iView = iView;
        interactor = new UseTicketInteractor();
    }

    public void requestForUseTicket(String ticket){
        interactor.requestForUseTicket(ticket, new ResultCallback<UseTicketBean>(){
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast(e.toString());
            }

            @Override
            public void onResponse(Object response) {
                // The callback is typed, but onResponse receives an Object, which is cast to
                // ResultModel. Any other response type throws ClassCastException here, before
                // success is checked.
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()){
                    UseTicketBean object = (UseTicketBean) resultModel.getObject();
                    iView.setDetail(object);
                }else {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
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
        });
    }
}
