/*
 * Loads theme data through one ThemeInteractor for two kinds of screen. requsetThemes fills an
 * IThemeView by type, and requsetCommonThemes fills an ICommonThemeView by merchant, class and
 * page. Both callbacks show the bound view's progress in onBefore and hide it in onAfter. On
 * success they hand the cast payload to setThemeInfo; otherwise they toast the server's error
 * message.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.ICommonThemeView;
import com.renrinia.uclick.activity.view.IThemeView;
import com.renrinia.uclick.domain.CommonThemeBean;
import com.renrinia.uclick.domain.ThemeInfo;
import com.renrinia.uclick.interactor.realize.ThemeInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class ThemePresenter {
    /**
     * Each constructor sets only one of these two view fields and leaves the other null. So
     * requsetThemes needs an instance built from IThemeView, and requsetCommonThemes needs one
     * built from ICommonThemeView.
     */
    IThemeView iView;
    ICommonThemeView iCommonView;

    private final ThemeInteractor themeInteractor;

    public ThemePresenter(IThemeView iThemeView) {
        iView = iThemeView;
        themeInteractor = new ThemeInteractor();
    }

    public ThemePresenter(ICommonThemeView iCommonThemeView) {
        iCommonView = iCommonThemeView;
        themeInteractor = new ThemeInteractor();
    }

    public void requsetThemes(String type) {
        themeInteractor.requestThemeInfos(type, new ResultCallback<ThemeInfo>(){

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
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                // A failed result reaches the user only as a short toast. setThemeInfo is not
                // called, so the view keeps its previous data.
                ResultModel resultModel = (ResultModel) response;
                if(resultModel.isSuccess()){
                    iView.setThemeInfo((ThemeInfo) resultModel.getObject());
                }else{
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }

    /**
     * page is forwarded unchanged with the two ids. The presenter keeps no paging state, so the
     * caller tracks which page to ask for next.
     */
    public void requsetCommonThemes(String merchantId,String classId,int page) {
        themeInteractor.requestCommonThemeInfos(merchantId,classId,page,new ResultCallback<CommonThemeBean>(){

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                iCommonView.showProgress("");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                iCommonView.hideProgress();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if(resultModel.isSuccess()){
                    iCommonView.setThemeInfo((CommonThemeBean) resultModel.getObject());
                }else{
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }

}
