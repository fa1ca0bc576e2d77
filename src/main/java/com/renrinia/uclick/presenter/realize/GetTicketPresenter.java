/*
 * Drives a ticket screen through GetTicketInteractor with three requests: a paged list, claiming a
 * ticket by activeId, and claiming a sign-in ticket by activeId. Each callback shows progress
 * before the request and hides it afterwards. It then casts the response to ResultModel and
 * reports success or failure to IGetTicketView with a boolean, adding a short toast of the server
 * message on failure. The claim request delays hiding its progress by one second and shows a
 * network message on error.
 */
package com.renrinia.uclick.presenter.realize;

import android.os.Handler;

import com.renrinia.uclick.domain.GetTicketListInfo;
import com.renrinia.uclick.fragment.view.IGetTicketView;
import com.renrinia.uclick.interactor.realize.GetTicketInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

//获取礼券数据绑定
public class GetTicketPresenter {

    IGetTicketView iView;
    private final GetTicketInteractor listInteractor;

    public GetTicketPresenter(IGetTicketView iView) {
        this.iView = iView;
        listInteractor = new GetTicketInteractor();
    }

    /**
     * PageNum is final so that the anonymous callback can read it. It is sent as a string and
     * passed back to setListInfo on both success and failure, which tells the view which page each
     * result belongs to.
     */
    public void requsetList(final int PageNum) {
        listInteractor.requestGetList(PageNum + "", new ResultCallback<GetTicketListInfo>() {

            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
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
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    GetTicketListInfo info = (GetTicketListInfo) resultModel.getObject();
                    iView.setListInfo(true, info, PageNum);
                } else {
                    // A server-reported failure still reports the page number, with null info, so
                    // the view gets a setListInfo call for every server response.
                    iView.setListInfo(false, null, PageNum);
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }

    //领取优惠券
    public void requsetGetTicket(String activeId) {
        listInteractor.requestGetTicket(activeId, new ResultCallback<GetTicketListInfo>() {

            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
                // Of the three requests, only this one tells the user about a network error, using
                // a long toast that asks them to check the network.
                ToastUtil.showLongToast("网络状况欠佳, 请检查网络");
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                iView.showProgress("");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // hideProgress runs 1000 ms after onAfter, so the indicator stays up one second
                // longer. new Handler() binds to the calling thread's Looper, so onAfter must run
                // on a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iView.hideProgress();
                    }
                }, 1000);

            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    iView.setGetTicketInfo(true);
                } else {
                    iView.setGetTicketInfo(false);
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }

    //领取签到赠送优惠券
    public void requsetSignTicket(String activeId) {
        listInteractor.requestSignTicket(activeId, new ResultCallback<GetTicketListInfo>() {

            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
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
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    iView.setSignTicketInfo(true);
                } else {
                    iView.setSignTicketInfo(false);
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }

}
