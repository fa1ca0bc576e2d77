/*
 * Handles the shop, search and purchase-count requests behind several screens, all going through
 * one DefaultShopInteractor. Each constructor stores only the view it receives and leaves the
 * other three view fields null. A presenter may therefore only call the methods that report to
 * that view: requestWbSeek needs the IWBSeekView constructor and the two-argument
 * requestSearchName needs the ISeekBearView one. requestBuyCount needs the IYoghourtCountView one,
 * while the one-argument requestSearchName, requestHotSearch and requestForCity need the
 * IDefaultShopView one. Each request unwraps the ResultModel and either forwards the typed object
 * to its view or shows a toast.
 */
package com.renrinia.uclick.presenter.Justin;

import android.text.TextUtils;

import com.renrinia.uclick.activity.view.IDefaultShopView;
import com.renrinia.uclick.activity.view.ISeekBearView;
import com.renrinia.uclick.activity.view.IYoghourtCountView;
import com.renrinia.uclick.activity.view.myweibo.IWBSeekView;
import com.renrinia.uclick.domain.DefaultShopBean;
import com.renrinia.uclick.domain.HotSearchVO;
import com.renrinia.uclick.domain.SearchNameVO;
import com.renrinia.uclick.domain.myweibo.VipAndCardVO;
import com.renrinia.uclick.domain.myweibo.WeBoSeekVO;
import com.renrinia.uclick.interactor.Justin.DefaultShopInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class DefaultShopPresenter {
    IDefaultShopView iView;
    DefaultShopInteractor interactor;
    ISeekBearView mISeekBearView;
    IYoghourtCountView mIYoghourtCountView;
    IWBSeekView mIWBSeekView;

    public DefaultShopPresenter(ISeekBearView iView) {
        mISeekBearView = iView;
        interactor = new DefaultShopInteractor();
    }

    public DefaultShopPresenter(IYoghourtCountView iView) {
        mIYoghourtCountView = iView;
        interactor = new DefaultShopInteractor();
    }

    public DefaultShopPresenter(IDefaultShopView iView) {
        this.iView = iView;
        interactor = new DefaultShopInteractor();
    }


    public DefaultShopPresenter(IWBSeekView iView) {
        mIWBSeekView = iView;
        interactor = new DefaultShopInteractor();
    }


    /**
     * locationX is final because the anonymous callback reads it once the response arrives.
     * Exceptions and failed results are dropped, with no toast and no view call.
     */
    public void requestWbSeek(final String locationX) {
        interactor.requestWbSeek(locationX, new ResultCallback<WeBoSeekVO>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(Object response) {
                        ResultModel resultModel = (ResultModel) response;
                        if (resultModel.isSuccess()) {
                            WeBoSeekVO weBoSeekVO = (WeBoSeekVO) resultModel.getObject();
                            // TextUtils.isEmpty is true for both null and "", so either value
                            // sends the data to setSeekData. Any other value, such as "5", sends
                            // it to setAddData.
                            if (TextUtils.isEmpty(locationX)){
                                mIWBSeekView.setSeekData(weBoSeekVO);
                            }else {
                                mIWBSeekView.setAddData(weBoSeekVO);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Makes no request: it passes locationX straight to the default-shop view's setSearchName.
     * Unlike the two-argument overload, it needs the IDefaultShopView constructor.
     */
    public void requestSearchName(String locationX) {
        iView.setSearchName(locationX);
    }

    /**
     * The seek view's progress is hidden on both the error and the response path, but this method
     * never shows it. locationX is handed back to setSeekResultData together with the
     * SearchNameVO. A failed result gives neither a toast nor a view call.
     */
    public void requestSearchName(final String locationX, String name) {
        interactor.requestSearchName(locationX, name, new ResultCallback<SearchNameVO>() {
            @Override
            public void onError(Request request, Exception e) {
                mISeekBearView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                mISeekBearView.hideProgress();
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    SearchNameVO searchNameVO = (SearchNameVO) resultModel.getObject();
                    mISeekBearView.setSeekResultData(locationX, searchNameVO);
                }
            }
        });
    }


    /**
     * Progress is hidden before the result is checked, so it ends on success and failure alike. An
     * exception shows a fixed message rather than the exception text.
     */
    public void requestHotSearch() {
        interactor.requestHotSearch(new ResultCallback<HotSearchVO>() {
            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
                ToastUtil.showSingtonToast("网络连接失败");
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                iView.hideProgress();
                if (resultModel.isSuccess()) {
                    HotSearchVO hotSearchVO = (HotSearchVO) resultModel.getObject();
                    iView.setHotSearch(hotSearchVO);
                } else {
                    ToastUtil.showSingtonToast(resultModel.getErrorMsg());
                }

            }
        });
    }

    /**
     * Calls the same interactor method as requestBuyCount, but with a String callback, and uses no
     * view. A successful result is ignored; only a failure or an exception produces a toast.
     */
    public void requestBuyCount2() {
        interactor.requestBuyCount2(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast(e.toString());
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;

                if (!resultModel.isSuccess()) {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }


    /**
     * Shares requestBuyCount2's interactor call. Here the successful object is cast to
     * VipAndCardVO and given to setBugCount. A failed result is silent, and an exception shows a
     * long toast.
     */
    public void requestBuyCount() {
        interactor.requestBuyCount2(new ResultCallback<VipAndCardVO>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast(e.toString());
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;

                if (resultModel.isSuccess()) {
                    VipAndCardVO vipAndCardVO = (VipAndCardVO) resultModel.getObject();
                    mIYoghourtCountView.setBugCount(vipAndCardVO);
                }
            }
        });
    }


    /**
     * Fetches through interactor.requestMend. On success the DefaultShopBean goes to
     * setDefaultShopInfo, a failed result shows the server's error message, and an exception is
     * ignored. No progress is shown or hidden here.
     */
    public void requestForCity(String locationX, String dimensionId) {
        interactor.requestMend(locationX, dimensionId, new ResultCallback<DefaultShopBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    DefaultShopBean defaultShopBean = (DefaultShopBean) resultModel.getObject();
                    iView.setDefaultShopInfo(defaultShopBean);
                } else {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }
}
