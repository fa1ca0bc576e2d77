/*
 * Sends wish-list and custom-type requests through one AddFavInteractor and routes the results to
 * one of two view interfaces. Each constructor fills only its own view field, so requestDiyType
 * needs the IdiyVIew constructor and the two wish requests need the IAddFavView constructor;
 * calling across them leaves the target field null. Wish requests bracket the call with the view's
 * progress indicator in onBefore and onAfter, toast network errors, and pass the AddFavBean
 * payload to setAddFavStatus on success.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IAddFavView;
import com.renrinia.uclick.activity.view.IdiyVIew;
import com.renrinia.uclick.domain.AddFavBean;
import com.renrinia.uclick.domain.DiyTypeVO;
import com.renrinia.uclick.interactor.realize.AddFavInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class AddFavPresenter {

    IAddFavView iView;
    /**
     * Set only by the IdiyVIew constructor; the other constructor leaves it null.
     */
    IdiyVIew mIdiyVIew;
    private final AddFavInteractor interactor;

    public AddFavPresenter(IAddFavView iView) {
        this.iView = iView;
        interactor = new AddFavInteractor();
    }

    public AddFavPresenter(IdiyVIew mIdiyVIew) {
        this.mIdiyVIew = mIdiyVIew;
        interactor = new AddFavInteractor();
    }

    /**
     * Fetches the custom types without a progress indicator. A transport error and an unsuccessful
     * response both end with no feedback, and only a success reaches setDiyData.
     */
    public void requestDiyType(){
        interactor.requestDiyTypes(new ResultCallback<DiyTypeVO>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()){
                    mIdiyVIew.setDiyData((DiyTypeVO) resultModel.getObject());
                }

            }

        });
    }
    /**
     * Passes isWish and classId straight to the interactor, and handles the reply the same way as
     * requestForWishWithType.
     */
    public void requestForWish(Boolean isWish, String classId){
        interactor.requestForWish(isWish, classId, new ResultCallback<AddFavBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast("网络状况欠佳, 请检查网络");
            }

            @Override
            public void onResponse(Object response) {
                ResultModel reponseModel = (ResultModel) response;
                if(reponseModel.isSuccess())iView.setAddFavStatus((AddFavBean) reponseModel.getObject());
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
     * Same flow as requestForWish, with diyTypeId also handed to the interactor's
     * requestForWishWithType.
     */
    public void requestForWishWithType(Boolean isWish, String classId, int diyTypeId){
        interactor.requestForWishWithType(isWish, classId, diyTypeId, new ResultCallback<AddFavBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast("网络状况欠佳, 请检查网络");
            }

            @Override
            public void onResponse(Object response) {
                ResultModel reponseModel = (ResultModel) response;
                if(reponseModel.isSuccess())iView.setAddFavStatus((AddFavBean) reponseModel.getObject());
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
