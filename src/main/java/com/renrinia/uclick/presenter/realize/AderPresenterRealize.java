/*
 * Implements AdverPresenter by asking AdverRealize for the advert image tied to a goods class id
 * and handing the AdImageInfo payload to IAdverView.setSrc. No progress indicator is used:
 * onBefore and onAfter only call their super methods. A transport error or an unsuccessful
 * response leaves the view unchanged.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IAdverView;
import com.renrinia.uclick.domain.AdImageInfo;
import com.renrinia.uclick.interactor.AdverIntercator;
import com.renrinia.uclick.interactor.realize.AdverRealize;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.presenter.AdverPresenter;
import com.renrinia.uclick.util.LogUtil;

import okhttp3.Request;

public class AderPresenterRealize implements AdverPresenter{

    IAdverView iAdverView;
    /**
     * Typed as the AdverIntercator interface, so only the constructor's choice of AdverRealize
     * ties this presenter to a concrete implementation.
     */
    AdverIntercator intercator;

    public AderPresenterRealize(IAdverView iAdverView){
        this.iAdverView = iAdverView;
        this.intercator = new AdverRealize();
    }

    @Override
    public void getImageUrl(String goodsClassId) {
        intercator.requestImage(goodsClassId, new ResultCallback<AdImageInfo>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                // The error message is logged under tag "shs" for every response, successful or
                // not, before the success check.
                LogUtil.d("shs", resultModel.getErrorMsg());
                if (resultModel.isSuccess()){
                    AdImageInfo adImageInfo = (AdImageInfo) resultModel.getObject();
                    iAdverView.setSrc(adImageInfo);
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override


            public void onAfter() {
                super.onAfter();

            }
        });
    }
}
