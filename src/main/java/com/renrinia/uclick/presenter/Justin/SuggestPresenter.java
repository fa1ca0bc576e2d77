/*
 * Loads recommendations for a goods classification through SuggestInteractor and passes them to an
 * ISuggestFragmentView, showing progress around the request.
 */
package com.renrinia.uclick.presenter.Justin;

import com.renrinia.uclick.activity.view.ISuggestFragmentView;
import com.renrinia.uclick.domain.RecommendVO;
import com.renrinia.uclick.interactor.Justin.SuggestInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class SuggestPresenter {

    ISuggestFragmentView iView;
    private final SuggestInteractor interactor;


    public SuggestPresenter(ISuggestFragmentView iView) {
        this.iView = iView;
        interactor = new SuggestInteractor();
    }


    public void requestForSuggest(String goodsClassify) {
        interactor.requestForSuggest(goodsClassify, new ResultCallback<RecommendVO>() {
            @Override
            public void onError(Request request, Exception e) {
                // An exception shows its text, but as with a failed result, the view gets no
                // setDetailInfo call.
                ToastUtil.showLongToast(e.toString());
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    RecommendVO recommendVO = (RecommendVO) resultModel.getObject();
                    // Success always reports true with the RecommendVO, with no empty-list check
                    // like the paging presenters have. A failed result only shows a toast and
                    // never calls setDetailInfo(false, null), so hideProgress is the view's only
                    // sign that the load ended.
                    iView.setDetailInfo(true, recommendVO);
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
