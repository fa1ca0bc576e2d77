/*
 * Sends feedback text and contact details through SuggestInterator and reports the outcome to
 * ISuggestView as a success flag plus a message. A successful ResultModel yields a fixed
 * confirmation string and a failed one forwards the server's error message. A request error
 * produces no view call.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.ISuggestView;
import com.renrinia.uclick.domain.ThemeInfo;
import com.renrinia.uclick.interactor.realize.SuggestInterator;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

import okhttp3.Request;

public class SuggestPresenter {

    ISuggestView iView;

    private final SuggestInterator interactor;

    public SuggestPresenter(ISuggestView iView) {
        this.iView = iView;
        interactor = new SuggestInterator();
    }

    public void requsetSuggest(String content, String contact) {

        interactor.requestSuggest(content, contact, new ResultCallback<ThemeInfo>() {


            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                // The flag passed to setInfo mirrors isSuccess, so the view can tell which kind of
                // text comes with it.
                if (resultModel.isSuccess()) {
                    iView.setInfo(true, "您的建议反馈成功");
                } else {
                    iView.setInfo(false, resultModel.getErrorMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

}
