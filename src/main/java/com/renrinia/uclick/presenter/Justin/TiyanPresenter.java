/*
 * Pages through listings: requestForTiyan sends the current count, page size and goods type to
 * TiyanInteractor. The callback reduces every outcome to setDetailInfo(true, bean) or
 * setDetailInfo(false, null) on an ITiyanView, wrapped in showProgress and hideProgress.
 */
package com.renrinia.uclick.presenter.Justin;

import com.renrinia.uclick.activity.view.ITiyanView;
import com.renrinia.uclick.domain.TiyanBean;
import com.renrinia.uclick.interactor.Justin.TiyanInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class TiyanPresenter {
    ITiyanView iView;
    private final TiyanInteractor interactor;

    public TiyanPresenter(ITiyanView iView) {
        this.iView = iView;
        interactor = new TiyanInteractor();
    }

    public void requestForTiyan(int currentCount, int pageSize, String goodsTypeId) {


        // currentCount and pageSize become decimal strings; for example 30 and 10 become "30" and
        // "10".
        interactor.requestForTiyan(currentCount + "", pageSize + "", goodsTypeId,
                new ResultCallback<TiyanBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Reporting false before the toast lets the view end a pending load on an
                        // exception just as it does for an empty page.
                        iView.setDetailInfo(false, null);
                        ToastUtil.showLongToast(e.toString());
                    }

                    @Override
                    public void onResponse(Object response) {
                        ResultModel resultModel = (ResultModel) response;
                        if (resultModel.isSuccess()) {
                            TiyanBean tiyanBean = (TiyanBean) resultModel.getObject();
                            // An empty recommends list counts as no data and reports false with
                            // null, the same signal as a failure. A caller paging forward
                            // therefore cannot tell the last page from an error.
                            if (tiyanBean.getRecommends().size() > 0) {
                                iView.setDetailInfo(true, tiyanBean);
                            } else {
                                iView.setDetailInfo(false, null);
                            }

                        } else {
                            ToastUtil.showShortToast(resultModel.getErrorMsg());
                            iView.setDetailInfo(false, null);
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
