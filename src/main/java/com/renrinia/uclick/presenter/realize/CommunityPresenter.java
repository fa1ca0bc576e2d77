/*
 * Loads one page of community data through CommunityInteractor and reports it to ICommunityView,
 * with a progress indicator shown while the request runs. It calls setCommunityInfo on every
 * outcome: with the bean and true on success, and with null and false on a network error or a
 * server-reported failure.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.ICommunityView;
import com.renrinia.uclick.domain.CommunityBeans;
import com.renrinia.uclick.interactor.realize.CommunityInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

//社区界面数据绑定
public class CommunityPresenter {

    ICommunityView  iView;
    private final CommunityInteractor interactor;

    public CommunityPresenter(ICommunityView iView) {
        this.iView = iView;
        interactor = new CommunityInteractor();
    }

    public void requsetCommunity(int pageNo) {
        interactor.requestForCommunity(pageNo, new ResultCallback<CommunityBeans>() {

            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
                // A network error reports null and false, the same as a server-reported failure,
                // so the view handles both through one call.
                iView.setCommunityInfo(null, false);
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
                    CommunityBeans info = (CommunityBeans) resultModel.getObject();
                    iView.setCommunityInfo(info, true);
                } else {
                    // A server-reported failure also shows its message as a short toast before the
                    // null/false report.
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                    iView.setCommunityInfo(null, false);
                }
            }
        });
    }
}
