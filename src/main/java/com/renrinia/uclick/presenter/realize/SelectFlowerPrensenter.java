/*
 * Requests flower details for a merchant and theme and passes the FlowerInfos payload to the view.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IFlowerDetailView;
import com.renrinia.uclick.domain.FlowerInfos;
import com.renrinia.uclick.interactor.realize.SelectFlowerInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

import okhttp3.Request;

public class SelectFlowerPrensenter {
    IFlowerDetailView iView;

    private final SelectFlowerInteractor interactor;

    public SelectFlowerPrensenter(IFlowerDetailView iView1)
    {
        iView = iView1;
        interactor = new SelectFlowerInteractor();
    }

    /**
     * Follows the same flow as SelectCakePresenter: no progress indicator, no toast, and nothing
     * reaches the view unless the reply reports success.
     */
    public void requsetFlowerDetails(String merchant, String theme)
    {
        interactor.requestFlowerDetail(merchant, theme, new ResultCallback<FlowerInfos>(){


            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                ResultModel result = (ResultModel)response;
                if(result.isSuccess())
                {
                    // The cast to FlowerInfos matches the callback's type parameter. A null
                    // payload would still be passed to setInfo.
                    FlowerInfos flowerInfos = (FlowerInfos)result.getObject();
                    iView.setInfo(flowerInfos);
                }
            }
        });
    }
}
