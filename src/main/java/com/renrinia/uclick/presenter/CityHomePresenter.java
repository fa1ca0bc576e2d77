/*
 * Connects the city home screens to their network calls. Each method starts one request through an
 * interactor; its callback casts the response to ResultModel, checks isSuccess and hands the
 * payload to a view. Each of the three constructors binds one view type, and each method reports
 * to only one of them, so callers must use the presenter built with the view that method talks to.
 * Network failures mostly show a fixed connection-failed toast; non-success responses mostly just
 * hide progress.
 */
package com.renrinia.uclick.presenter;

import com.renrinia.uclick.activity.view.IGoodSpecView;
import com.renrinia.uclick.domain.CityGoodContentVo;
import com.renrinia.uclick.domain.CityHomeGoodVo;
import com.renrinia.uclick.domain.CityHomeLocationVo;
import com.renrinia.uclick.domain.CityHomePageOneVo;
import com.renrinia.uclick.domain.NobodyInfo;
import com.renrinia.uclick.domain.SpecificationVo;
import com.renrinia.uclick.fragment.view.CityHomeChildView;
import com.renrinia.uclick.fragment.view.CityHomeView;
import com.renrinia.uclick.interactor.CityHomeIntercator;
import com.renrinia.uclick.interactor.Justin.CommonDetailInteractor;
import com.renrinia.uclick.interactor.Justin.DefaultShopInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class CityHomePresenter {
    /**
     * Set only by the spec constructor; requestForAddToCart and queryGoodSpec report to it.
     */
    private IGoodSpecView mIGoodSpecView;
    /**
     * Set only by the home constructor; the two postCityHome methods report to it.
     */
    private CityHomeView mCityHomeView;
    /**
     * Created by the home and spec constructors; requestForDetail and requestForCity create their
     * own interactors instead.
     */
    private CityHomeIntercator mCityHomeIntercator;

    /** 首页city */
    public CityHomePresenter(CityHomeView cityHomeView){
        this.mCityHomeView = cityHomeView;
        mCityHomeIntercator = new CityHomeIntercator();
    }

    /** 规格 */
    public CityHomePresenter(IGoodSpecView iGoodSpecView) {
        this.mIGoodSpecView = iGoodSpecView;
        mCityHomeIntercator = new CityHomeIntercator();
    }
    /**
     * Set only by the child-view constructor; requestForDetail and requestForCity report to it.
     */
    private CityHomeChildView mCityHomeChildView;

    /** 首页city */
    public CityHomePresenter(CityHomeChildView cityHomeChildView){
        this.mCityHomeChildView = cityHomeChildView;
    }

    /**
     * Brackets the request with a progress indicator: onBefore shows it, and onAfter and onError
     * hide it. On success the view is told the item was added. Otherwise the server's error
     * message is toasted, which becomes a fixed system-error text when the response has no head.
     */
    public void requestForAddToCart(String customerType, String merchantId, String detailId, String detailSpecId, String amount, String price) {
        mCityHomeIntercator.requestForAddToCart(customerType, merchantId, detailId, detailSpecId, amount, price,
                new ResultCallback<NobodyInfo>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        mIGoodSpecView.showProgress("");
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        mIGoodSpecView.hideProgress();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        mIGoodSpecView.hideProgress();
                    }

                    @Override
                    public void onResponse(Object response) {
                        // isSuccess also posts a re-login event when the error code is 503, so
                        // this check can trigger that side effect.
                        ResultModel rm = (ResultModel) response;
                        if (rm.isSuccess()) {
                            mIGoodSpecView.setAddToCart();
                        }else{
                            ToastUtil.showShortToast(rm.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * detailId is final so the callback can return it with the spec, letting the view match the
     * result to the item it asked for. Progress is not hidden here on success; a non-success
     * response hides it without any message.
     */
    public void queryGoodSpec(final String detailId) {
        mCityHomeIntercator.queryGoodSpec(detailId,
                new ResultCallback<SpecificationVo>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mIGoodSpecView.hideProgress();
                        ToastUtil.showSingtonToast("网络连接失败");
                    }

                    @Override
                    public void onResponse(Object response) {
                        ResultModel rm = (ResultModel) response;
                        if (rm.isSuccess()) {
                            SpecificationVo vo = (SpecificationVo)rm.getObject();
                            mIGoodSpecView.setGoodSpec(vo,detailId);
                        } else {
                            mIGoodSpecView.hideProgress();
                        }
                    }
                });
    }


    /**
     * Uses a new CommonDetailInteractor on each call and passes the paging values through
     * unchanged as strings. Errors and non-success responses both only hide the child view's
     * progress, so the list keeps its current content.
     */
    public void requestForDetail(String classId, String merchantId,
                                 String pageNum, String pageLimit) {
        new CommonDetailInteractor().requestForDetail(classId, merchantId, pageNum, pageLimit, new ResultCallback<CityGoodContentVo>() {
            @Override
            public void onError(Request request, Exception e) {
                mCityHomeChildView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                ResultModel rm = (ResultModel) response;

                if (rm.isSuccess()) {
                    CityGoodContentVo cityGoodContentVo = (CityGoodContentVo)rm.getObject();
                    mCityHomeChildView.setListContent(cityGoodContentVo);
                } else {
                    mCityHomeChildView.hideProgress();
                }
            }
        });
    }

    /**
     * Fetches title data for the child view. Only a network error gives feedback; a non-success
     * response is ignored and leaves progress untouched.
     */
    public void requestForCity(String merchantId, String dimensionId) {
        new DefaultShopInteractor().requestMend(merchantId, dimensionId, new ResultCallback<CityHomeGoodVo>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showSingtonToast("网络连接失败");
            }

            @Override
            public void onResponse(Object response) {
                ResultModel rm = (ResultModel) response;
                if (rm.isSuccess()) {
                    CityHomeGoodVo goodVo = (CityHomeGoodVo)rm.getObject();
                    mCityHomeChildView.setTitleData(goodVo);
                }
            }
        });

    }

    /**
     * Sends the coordinates and gives the resulting location data to the home view. A non-success
     * response is dropped without feedback.
     */
    public void postCityHomeLocationData(String longitude, String latitude){
        mCityHomeIntercator.postCityHome(longitude, latitude, new ResultCallback<CityHomeLocationVo>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showSingtonToast("网络连接失败");
            }

            @Override
            public void onResponse(Object response) {
                ResultModel rm = (ResultModel) response;
                if (rm.isSuccess()) {
                    CityHomeLocationVo vo = (CityHomeLocationVo)rm.getObject();
                    mCityHomeView.setHomeLocationData(vo);
                }
            }
        });
    }

    /**
     * Loads the first page of home data for the given coordinates. Unlike
     * postCityHomeLocationData, it hides the home view's progress on both error and non-success.
     */
    public void postCityHomeData(String longitude, String latitude){
        mCityHomeIntercator.postCityHomeData(longitude,latitude, new ResultCallback<CityHomePageOneVo>() {
            @Override
            public void onError(Request request, Exception e) {
                mCityHomeView.hideProgress();
                ToastUtil.showSingtonToast("网络连接失败");
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()){
                    CityHomePageOneVo pageOneVo = (CityHomePageOneVo)resultModel.getObject();
                    mCityHomeView.setHomePageOneData(pageOneVo);
                } else {
                    mCityHomeView.hideProgress();
                }
            }
        });
    }
}
