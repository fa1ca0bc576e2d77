/*
 * Fetches two kinds of detail record through one NewTiyanDetailInteractor and hands each to its
 * own view. The constructor chosen decides which view field is set and leaves the other null. So
 * requestForDetail needs the INewTiyanView constructor and requestForExpDetail the IExpTiyanView
 * one. Both callbacks run in the same order: show progress in onBefore, forward the unwrapped bean
 * on success or toast the error message on failure, then hide progress in onAfter. Exceptions
 * become a long toast of the exception text.
 */
package com.renrinia.uclick.presenter.Justin;

import com.renrinia.uclick.activity.view.EXP.IExpTiyanView;
import com.renrinia.uclick.activity.view.INewTiyanView;
import com.renrinia.uclick.domain.ExpTyDetailBean;
import com.renrinia.uclick.domain.NewTiyanDetailBean;
import com.renrinia.uclick.interactor.Justin.NewTiyanDetailInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class NewTiyanDetailPresenter {

    INewTiyanView iView;
    IExpTiyanView iExpView;
    /**
     * Created by each constructor, so every presenter instance has its own interactor.
     */
    private final NewTiyanDetailInteractor interactor;

    public NewTiyanDetailPresenter(INewTiyanView iView) {
        this.iView = iView;
        interactor = new NewTiyanDetailInteractor();
    }


    public NewTiyanDetailPresenter(IExpTiyanView iView) {
        this.iExpView = iView;
        interactor = new NewTiyanDetailInteractor();
    }

    /**
     * Reports only through iExpView, whose setExpDetailInfo receives the ExpTyDetailBean. A failed
     * result makes no detail call, so the view keeps whatever it showed before.
     */
    public void requestForExpDetail(String detailId){
        interactor.requestForExpDetail(detailId, new ResultCallback<ExpTyDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast(e.toString());
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    ExpTyDetailBean expTyDetailBean = (ExpTyDetailBean) resultModel.getObject();
                    iExpView.setExpDetailInfo(expTyDetailBean);
                } else {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }


            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                iExpView.showProgress("");
            }


            @Override
            public void onAfter() {
                super.onAfter();
                iExpView.hideProgress();
            }
        });
    }


    /**
     * Mirror of requestForExpDetail for the INewTiyanView: the NewTiyanDetailBean goes to
     * setDetailInfo, and a failure only shows a toast.
     */
    public void requestForDetail(String detailId) {
        interactor.requestForDetail(detailId, new ResultCallback<NewTiyanDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast(e.toString());
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    NewTiyanDetailBean newTiyanDetailBean = (NewTiyanDetailBean) resultModel.getObject();
                    iView.setDetailInfo(newTiyanDetailBean);
                } else {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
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
