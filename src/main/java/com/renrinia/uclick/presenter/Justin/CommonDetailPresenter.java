/*
 * Loads one page of common product details through CommonDetailInteractor and hands it to an
 * ICommonproductDetailView as a success flag plus the bean. The interactor takes the paging values
 * as strings, so requestForDetail converts them. The callback shows progress in onBefore and hides
 * it in onAfter. Every other outcome is reduced to setDetailInfo(true, bean) or
 * setDetailInfo(false, null).
 */
package com.renrinia.uclick.presenter.Justin;

import com.renrinia.uclick.activity.view.ICommonproductDetailView;
import com.renrinia.uclick.domain.CommonProductDetailBean;
import com.renrinia.uclick.interactor.Justin.CommonDetailInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class CommonDetailPresenter {
    ICommonproductDetailView iView;
    private final CommonDetailInteractor interactor;

    public CommonDetailPresenter(ICommonproductDetailView iView) {
        this.iView = iView;
        interactor = new CommonDetailInteractor();
    }

    /**
     * startIndex and pageSize are turned into decimal strings by concatenation; for example 20 and
     * 10 become "20" and "10".
     */
    public void requestForDetail(String transportMask, String goodsClassify, int startIndex, int pageSize) {
        interactor.requestForDetail(transportMask, goodsClassify,
                startIndex + "", pageSize + "", new ResultCallback<CommonProductDetailBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // A transport failure also reports false with no data, so the view can end
                        // a pending load the same way as for an empty page.
                        iView.setDetailInfo(false, null);
                        ToastUtil.showLongToast(e.toString());
                    }

                    @Override
                    public void onResponse(Object response) {
                        ResultModel resultModel = (ResultModel) response;
                        if (resultModel.isSuccess()) {
                            CommonProductDetailBean commonProductDetailBean =
                                    (CommonProductDetailBean) resultModel.getObject();
                            // A successful result with an empty details list is reported as false,
                            // exactly like a failure, so the view sees no difference between the
                            // end of the data and an error.
                            if (commonProductDetailBean.getDetails().size()>0){
                                iView.setDetailInfo(true, commonProductDetailBean);
                            }else {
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
