/*
 * Saves a shipping address through AddNewAddressInteractor, either by requestBlueAddr, which also
 * carries an addressId, or by requestAddNewAddress, which does not. Both share the same reply
 * handling: progress is shown in onBefore and hidden in onAfter, setAddressSus is called on
 * success, and the server's error message is shown as a short toast otherwise. A transport error
 * reaches an empty onError, so it produces no toast.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IAddNewAddressView;
import com.renrinia.uclick.domain.NobodyInfo;
import com.renrinia.uclick.interactor.realize.AddNewAddressInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class AddNewAddressPresenter {

    IAddNewAddressView iView;
    private final AddNewAddressInteractor interactor;

    public AddNewAddressPresenter(IAddNewAddressView iView) {
        this.iView = iView;
        interactor = new AddNewAddressInteractor();
    }

    /**
     * All nine values, including latitude and longitude as doubles, are forwarded to the
     * interactor in the order received, with blueAddressId travelling alongside addressId.
     */
    public void requestBlueAddr(String addressId, String consignee, String mobile,  String region,String address, String doorPlate, double latitude, double longitude, String blueAddressId){
        interactor.requestBlueAddr(addressId, consignee, mobile, region, address, doorPlate, latitude, longitude, blueAddressId, new ResultCallback<NobodyInfo>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                ResultModel reponseModel = (ResultModel) response;
                // Success is signalled without reading getObject, so the NobodyInfo payload is
                // never used here.
                if(reponseModel.isSuccess())iView.setAddressSus();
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

    /**
     * Identical to requestBlueAddr except that no addressId is passed and the interactor's
     * requestForAddNewAddr is called instead.
     */
    public void requestAddNewAddress(String consignee, String mobile, String region, String address, String doorPlate, double latitude, double longitude, String blueAddressId){
        interactor.requestForAddNewAddr(consignee, mobile, region, address, doorPlate, latitude, longitude, blueAddressId, new ResultCallback<NobodyInfo>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                ResultModel reponseModel = (ResultModel) response;
                if(reponseModel.isSuccess())iView.setAddressSus();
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
