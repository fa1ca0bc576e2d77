/*
 * Requests page pageNo through CoverInteractor and passes the returned CoverBean to ICoverView,
 * with a progress indicator shown while the request runs. A network error only hides the progress,
 * and a server-reported failure shows its message as a short toast without calling the view.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.ICoverView;
import com.renrinia.uclick.domain.CoverBean;
import com.renrinia.uclick.interactor.realize.CoverInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

//蛋糕、鲜花界面数据绑定

public class CoverPresenter {

    ICoverView iView;
    private final CoverInteractor interactor;

    public CoverPresenter(ICoverView iView) {
        this.iView = iView;
        interactor = new CoverInteractor();
    }

    /**
     * pageNo is handed to requestForCover as an int. The presenter keeps no page counter, so the
     * caller tracks which page comes next.
     */
    public void requsetFav(int pageNo) {
        interactor.requestForCover(pageNo, new ResultCallback<CoverBean>() {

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
                    // The cast matches the CoverBean type argument given to the callback.
                    CoverBean info = (CoverBean) resultModel.getObject();
                    iView.setCoverBean(info);
                } else {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }
}
