package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IRegView;
import com.renrinia.uclick.domain.ResultHead;
import com.renrinia.uclick.interactor.realize.RegInfoInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class RegInfoPresenter {
    IRegView iView;

    private final RegInfoInteractor infoInteractor;

    public RegInfoPresenter(IRegView iRegView1)
    {
        iView = iRegView1;
        infoInteractor = new RegInfoInteractor();
    }

    /**
     * Sends the nickname (null keeps the stored one), gender and birthday. On success the view
     * gets only a true flag and null data. On failure the server message is shown as a short
     * toast, and the view is not called.
     */
    public void requsetForRegInfo(String nickName, String gender, String birthday)
    {
        infoInteractor.requestRegInfo(nickName, gender, birthday, new ResultCallback<ResultHead>(){
            @Override
            public void onError(Request request, Exception e) {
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
                ResultModel result = (ResultModel)response;
                if(result.isSuccess())
                {
                    iView.setInfo(true,null);
                }
                else
                {
                    ToastUtil.showShortToast(result.getErrorMsg());
                }
            }
        });
    }
}
