/*
 * Fetches page pageNo through FavInteractor and hands the resulting NewFavBean to IFavView. A
 * progress indicator is shown in onBefore and hidden in onAfter or onError.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IFavView;
import com.renrinia.uclick.domain.NewFavBean;
import com.renrinia.uclick.interactor.realize.FavInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

//精选界面数据绑定
public class FavPresenter {

    IFavView iView;
    private final FavInteractor interactor;

    public FavPresenter(IFavView iView) {
        this.iView = iView;
        interactor = new FavInteractor();
    }

    /**
     * No page state is kept here, and each call sends only the pageNo it is given. A network error
     * calls nothing but hideProgress, so the view is not told that the load failed.
     */
    public void requsetFav(int pageNo) {
        interactor.requestForFav(pageNo, new ResultCallback<NewFavBean>() {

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
                    NewFavBean info = (NewFavBean) resultModel.getObject();
                    iView.setFavInfo(info);
                } else {
                    // A server-reported failure shows getErrorMsg as a short toast, and setFavInfo
                    // is not called.
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }
}
