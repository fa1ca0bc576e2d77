/*
 * Submits a composed post, held in a SendWeiBoBean, through MyWeiBoInteractor and tells the view
 * when it succeeds. No progress indicator is shown. A transport error shows a fixed failure toast,
 * and an unsuccessful result gives no feedback.
 */
package com.renrinia.uclick.presenter.myweibo;

import com.renrinia.uclick.activity.view.myweibo.ISendWeiBoView;
import com.renrinia.uclick.domain.myweibo.SendWeiBoBean;
import com.renrinia.uclick.interactor.myweibo.MyWeiBoInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class SendWeiBoPresenter {

    private ISendWeiBoView iSendWeiBoView;
    private MyWeiBoInteractor mMyWeiBoInteractor;

    public SendWeiBoPresenter(ISendWeiBoView iSendWeiBoView) {
        this.iSendWeiBoView = iSendWeiBoView;
        mMyWeiBoInteractor = new MyWeiBoInteractor();
    }

    public void requestSendWb(SendWeiBoBean weiBoBean){
        mMyWeiBoInteractor.requestSendWb(weiBoBean, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast("操作失败请重试...");
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                // The String body is never read; isSuccess alone decides whether sendWeiBoResult
                // is called.
                if (resultModel.isSuccess()){
                    iSendWeiBoView.sendWeiBoResult();
                }
            }
        });
    }
}
