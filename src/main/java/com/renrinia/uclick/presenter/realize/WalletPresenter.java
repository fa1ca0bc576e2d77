/*
 * Requests wallet data through WalletInteractor and passes it to IWalletView with a success flag.
 * Progress is shown directly before the request rather than in a callback hook. It is hidden at
 * the end of onResponse or in onError.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IWalletView;
import com.renrinia.uclick.domain.WalletInfo;
import com.renrinia.uclick.interactor.realize.WalletInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class WalletPresenter {

    IWalletView iView;

    private final WalletInteractor interactor;

    public WalletPresenter(IWalletView iView) {
        this.iView = iView;
        interactor = new WalletInteractor();
    }

    public void requestWallet() {
        // The progress is shown here because the callback overrides no onBefore, so every path
        // through the callback has to hide it.
        iView.showProgress("");
        interactor.requestWAlletInfo(new ResultCallback<WalletInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    WalletInfo useCarInfo = (WalletInfo) resultModel.getObject();
                    iView.setInfo(true, useCarInfo);
                } else {
                    // On failure the view gets false and a null WalletInfo, and the server's error
                    // text is also toasted.
                    iView.setInfo(false, null);
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
                iView.hideProgress();
            }
        });
    }

}
