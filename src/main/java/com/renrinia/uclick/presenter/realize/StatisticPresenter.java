/*
 * Fetches statistics through StatisticInteractor and pushes the resulting list to the
 * IStatisticView given to the constructor. The anonymous ResultCallback shows the view's progress
 * in onBefore and hides it in onAfter. onResponse delivers the list only when the ResultModel
 * reports success, and request errors are only logged.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IStatisticView;
import com.renrinia.uclick.domain.StatisticInfo;
import com.renrinia.uclick.interactor.realize.StatisticInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

import java.util.List;

import okhttp3.Request;

public class StatisticPresenter {
    IStatisticView iView;

    public StatisticPresenter(IStatisticView iStatisticView) {
        iView = iStatisticView;
        interactor = new StatisticInteractor();
    }

    private final StatisticInteractor interactor;

    public void requsetStatistic() {
        interactor.requestStatistic(new ResultCallback<List<StatisticInfo>>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtil.d("Dev", "errrorrr");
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
                // The response arrives untyped and is cast to ResultModel. On failure the view
                // gets no call, so it keeps whatever it showed before.
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    List<StatisticInfo> statisticInfos = (List<StatisticInfo>) resultModel.getObject();
                    iView.setInfo(statisticInfos);
                }
            }
        });
    }
}
