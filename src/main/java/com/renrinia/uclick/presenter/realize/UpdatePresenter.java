/*
 * Asks UpdateInteractor for update information and passes it to IUpdateView. The view receives an
 * UpdateInfo only on a successful result. A failed result and a request error both deliver null,
 * so setUpdateInfo(null) stands for both cases.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IUpdateView;
import com.renrinia.uclick.domain.UpdateInfo;
import com.renrinia.uclick.interactor.realize.UpdateInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

import okhttp3.Request;

public class UpdatePresenter {

    IUpdateView iView;

    private final UpdateInteractor interactor;

    public UpdatePresenter(IUpdateView iView) {
        this.iView = iView;
        interactor = new UpdateInteractor();
    }

    public void requsetForUpdate() {

        interactor.requestForUpdate(new ResultCallback<UpdateInfo>() {

            @Override
            public void onError(Request request, Exception e) {
                // The error path also hides the view's progress before reporting null, since this
                // callback overrides neither onBefore nor onAfter.
                iView.hideProgress();
                iView.setUpdateInfo(null);
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    UpdateInfo updateInfo = (UpdateInfo) resultModel.getObject();
                    iView.setUpdateInfo(updateInfo);
                } else {
                    iView.setUpdateInfo(null);
                }
            }
        });
    }

}
