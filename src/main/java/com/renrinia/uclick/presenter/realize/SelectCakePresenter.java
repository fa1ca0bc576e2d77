/*
 * Requests cake details for a merchant and theme and passes the CakeInfos payload to the view.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.ICakeDetailView;
import com.renrinia.uclick.domain.CakeInfos;
import com.renrinia.uclick.interactor.realize.SelectCakeInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

import okhttp3.Request;

public class SelectCakePresenter {

    private final SelectCakeInteractor cakeInteractor;
    ICakeDetailView iView;

    public SelectCakePresenter(ICakeDetailView iCakeView)
    {
        iView = iCakeView;
        cakeInteractor = new SelectCakeInteractor();
    }

    public void requsetCakeDetails(String merchant, String theme)
    {
        // No progress indicator is shown. A server failure and a transport error are both dropped
        // without notice, so the view is called only on success.
        cakeInteractor.requestCakeDetail(merchant, theme, new ResultCallback<CakeInfos>(){


            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                ResultModel result = (ResultModel)response;
                if(result.isSuccess())
                {
                    // The payload is passed on without a null check.
                    CakeInfos cakeInfos = (CakeInfos)result.getObject();
                    iView.setInfo(cakeInfos);
                }
            }
        });
    }

}
