/*
 * Serves an SN order view with three requests: loading order info by id, claiming a red bag, and
 * sending an order to a friend with wishes and names. All three share the single view and
 * interactor. Each shows progress in onBefore, hides it in onAfter, ignores transport errors, and
 * shows the server error message as a short toast on failure. Only requestInfo passes payload data
 * to the view; the other two report just a true flag.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.ISNOrderSusView;
import com.renrinia.uclick.domain.NobodyInfo;
import com.renrinia.uclick.domain.SNOrderSusInfo;
import com.renrinia.uclick.interactor.realize.SNOrderSusInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class SNOrderSusPresenter {

    private final SNOrderSusInteractor interactor;
    ISNOrderSusView iView;

    public SNOrderSusPresenter(ISNOrderSusView iView1)
    {
        iView = iView1;
        interactor = new SNOrderSusInteractor();
    }

    /**
     * A success with a null payload calls nothing on the view and shows no toast, so the view only
     * ever receives setInfo with a non-null SNOrderSusInfo.
     */
    public void requestInfo(String orderId)
    {
        interactor.requestInfo(orderId, new ResultCallback<SNOrderSusInfo>(){


            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                ResultModel result = (ResultModel)response;
                if(result.isSuccess())
                {
                    SNOrderSusInfo susInfo = (SNOrderSusInfo)result.getObject();
                    if(susInfo!=null)
                    {
                        iView.setInfo(true,susInfo);
                    }
                }
                else
                {
                    ToastUtil.showShortToast(result.getErrorMsg());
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

    /**
     * The red bag value goes to the interactor unchanged. The NobodyInfo reply body is not read,
     * only its success flag.
     */
    public void requestGetRedbag(String redbag)
    {
        interactor.requestGetBag(redbag,new ResultCallback<NobodyInfo>(){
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

                    // Transport errors are ignored here, as in requestInfo.
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(Object response) {
                        ResultModel result = (ResultModel) response;
                        if (result.isSuccess()) {
                            iView.setGetRedbagInfo(true);
                        } else {
                            ToastUtil.showShortToast(result.getErrorMsg());
                        }

                    }
                }
        );
    }

    /**
     * Sends orderId, wishes, friendName and nickName in that order. On success the view gets only
     * setSendFriendInfo(true), and a failure leaves the view untouched apart from progress.
     */
    public void requestSendFriend(String orderId, String wishes, String friendName, String nickName)
    {
        interactor.requestSendFriend(orderId, wishes, friendName, nickName, new ResultCallback<NobodyInfo>(){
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
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                ResultModel result = (ResultModel) response;
                if (result.isSuccess()) {
                    iView.setSendFriendInfo(true);
                } else {
                    ToastUtil.showShortToast(result.getErrorMsg());
                }
            }
        }
        );
    }
}
