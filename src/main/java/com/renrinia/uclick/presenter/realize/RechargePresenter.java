/*
 * Loads recharge information and hands the RechargeInfo payload to the view, or shows the server
 * error as a short toast.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IRechargeView;
import com.renrinia.uclick.domain.RechargeInfo;
import com.renrinia.uclick.interactor.realize.IRechargeInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class RechargePresenter {

    IRechargeView iView;
    private final IRechargeInteractor interactor;

    public RechargePresenter(IRechargeView iView)
    {
        this.iView = iView;
        interactor = new IRechargeInteractor();
    }

    /**
     * Progress is shown before the request is queued, not in onBefore, and hidden in onAfter.
     * onError adds nothing, so a transport error leaves the view without data or a toast.
     */
    public void requestRechargeInfo() {
        iView.showProgress("");
        interactor.requestRechargeInfo(new ResultCallback<RechargeInfo>(){
            @Override
            public void onAfter() {
                iView.hideProgress();
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                ResultModel result = (ResultModel)response;
                if(result.isSuccess())
                {
                    iView.setRecharegeInfo((RechargeInfo) result.getObject());
                }
                else
                {
                    ToastUtil.showShortToast(result.getErrorMsg());
                }
            }
        });
    }
}
