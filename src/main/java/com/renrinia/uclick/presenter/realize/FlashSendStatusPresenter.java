/*
 * Queries the status of one order through FlashSendStatusInteractor and passes the resulting
 * FlashSendStatusBean to IFlashSendView. Progress is shown before the request and hidden after it
 * or on error, and a server-reported failure appears only as a short toast.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IFlashSendView;
import com.renrinia.uclick.domain.FlashSendStatusBean;
import com.renrinia.uclick.interactor.realize.FlashSendStatusInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

//闪送服务数据绑定
public class FlashSendStatusPresenter {

    IFlashSendView iView;
    private final FlashSendStatusInteractor interactor;

    public FlashSendStatusPresenter(IFlashSendView view) {
        this.iView = view;
        interactor = new FlashSendStatusInteractor();
    }

    /**
     * orderId is forwarded unchanged, and each call issues a separate request with its own
     * callback.
     */
    public void requestForStatus(String orderId) {
        interactor.requestForStatus(orderId, new ResultCallback<FlashSendStatusBean>() {

            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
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

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    FlashSendStatusBean info = (FlashSendStatusBean) resultModel.getObject();
                    // Success is the only path that calls setFlashSendStatusInfo. Network errors
                    // and server-reported failures never reach it.
                    iView.setFlashSendStatusInfo(info);
                } else {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }

}
