/*
 * Loads gift tickets through GiftInteractor and redeems a code. The lists are either the user's
 * tickets filtered by isOverdue or the tickets selectable for an order. Each callback shows
 * progress before the request and hides it after, casts the response to ResultModel, and reports
 * to IGiftView with a success flag; the list callbacks also pass a page number. The user's list
 * also publishes each successful TicketBean on the default EventBus.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IGiftView;
import com.renrinia.uclick.domain.TicketBean;
import com.renrinia.uclick.interactor.realize.GiftInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Request;

//礼券界面数据绑定
public class GiftPresenter {

    IGiftView iView;
    private final GiftInteractor interactor;

    public GiftPresenter(IGiftView iView) {
        this.iView = iView;
        interactor = new GiftInteractor();
    }

    public void requsetList(String isOverdue, final int pageNo) {
        // pageNo is converted to a string for the interactor, and it is final so that the callback
        // can use it.
        interactor.requestGetLIST(isOverdue, pageNo + "", new ResultCallback<TicketBean>() {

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
                    TicketBean info = (TicketBean) resultModel.getObject();
                    // The bean goes to the default EventBus before the view is updated, so any
                    // subscriber for TicketBean receives every successfully loaded page.
                    EventBus.getDefault().post(info);
                    // Page 1 goes to setRefresh and later pages go to setInfo, and both pass
                    // pageNo+1 as the next page. With pageNo=1 the view gets setRefresh(true,
                    // tickets, 2), and with pageNo=3 it gets setInfo with next page 4.
                    if (pageNo == 1) {
                        iView.setRefresh(true, info.getGiftTickets(), pageNo + 1);
                    } else {
                        iView.setInfo(true, info.getGiftTickets(), "", pageNo + 1);
                    }
                } else {
                    // A failure passes pageNo back unchanged, so a failure on page 3 reports 3,
                    // and retrying with that value asks for the same page again.
                    iView.setInfo(false, null, resultModel.getErrorMsg(), pageNo);
                }
            }
        });
    }

    public void requsetSelectList(String orderId, String goodsType, final int pageNo) {
        interactor.requestGetSelectLIST(orderId, goodsType, pageNo + "", new ResultCallback<TicketBean>() {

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
                    TicketBean info = (TicketBean) resultModel.getObject();
                    // Unlike requsetList, page 1 is not sent to setRefresh, and nothing is posted
                    // to EventBus.
                    iView.setInfo(true, info.getGiftTickets(), "", pageNo + 1);
                } else {
                    iView.setInfo(false, null, resultModel.getErrorMsg(), pageNo);
                }
            }
        });
    }

    public void requsetConvert(String code) {
        interactor.requestConvert(code, new ResultCallback<TicketBean.GiftTicketsBean>() {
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
                    // The returned GiftTicketsBean is never read. Success sends a fixed message to
                    // the view, and failure sends the server's message.
                    iView.setConvertInfo(true, "兑换成功");
                } else {
                    iView.setConvertInfo(false, resultModel.getErrorMsg());
                }
            }
        });
    }
}
