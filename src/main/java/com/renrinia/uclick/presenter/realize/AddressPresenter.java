/*
 * Fetches the user's address data through AddressInteractor and passes the AddressBean payload to
 * IAddAddressView.setAddressInfo. Progress is shown in onBefore and hidden in onAfter. A
 * server-reported failure is toasted with its error message, while a transport error reaches an
 * empty onError and shows nothing.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IAddAddressView;
import com.renrinia.uclick.domain.AddressBean;
import com.renrinia.uclick.interactor.realize.AddressInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class AddressPresenter {

    IAddAddressView iView;
    private final AddressInteractor interactor;

    public AddressPresenter(IAddAddressView iView) {
        this.iView = iView;
        interactor = new AddressInteractor();
    }

    /**
     * Each call issues a fresh request and nothing is cached, so calling twice updates the view
     * twice.
     */
    public void requestAddress(){
        interactor.requestGetAddress(new ResultCallback<AddressBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                ResultModel reponseModel = (ResultModel) response;
                if(reponseModel.isSuccess())iView.setAddressInfo((AddressBean) reponseModel.getObject());
                else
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
        });
    }

}
