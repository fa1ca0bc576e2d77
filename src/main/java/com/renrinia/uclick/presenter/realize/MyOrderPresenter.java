/*
 * Sends order requests through MyOrderInteractor. Each constructor stores one view, and the other
 * view field stays null. Progress is shown in onBefore and hidden in onAfter for all three
 * requests.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.customtab.IOrderView;
import com.renrinia.uclick.activity.customtab.OrderListVo;
import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.activity.view.IMyOrderView;
import com.renrinia.uclick.domain.MyOrdersBean;
import com.renrinia.uclick.domain.NobodyInfo;
import com.renrinia.uclick.interactor.realize.MyOrderInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

/**
 * Serves two views. requestOrderList uses IOrderView, requsetNewOrderData uses IMyOrderView, and
 * requestDeleteOrder reports to whichever view the presenter was built with.
 */
public class MyOrderPresenter {
    IMyOrderView iView;
    IOrderView mIOrderView;
    private MyOrderInteractor interactor;

    public MyOrderPresenter(IMyOrderView iView) {
        this.iView = iView;
        interactor = new MyOrderInteractor();
    }

    public MyOrderPresenter(IOrderView iOrderView) {
        mIOrderView = iOrderView;
        interactor = new MyOrderInteractor();
    }

    /**
     * A server failure here is silent: the view gets neither the list nor a message.
     */
    public void requestOrderList(String firstResult, String type) {
        interactor.requestOrderList(firstResult, type, new ResultCallback<OrderListVo>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showSingtonToast("网络连接失败");
            }

            @Override
            public void onResponse(Object orderListVo) {
                ResultModel resultModel = (ResultModel) orderListVo;
                if (resultModel.isSuccess()) {
                    OrderListVo object = (OrderListVo) resultModel.getObject();
                    mIOrderView.orderList(object);
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                mIOrderView.showProgress("");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mIOrderView.hideProgress();
            }
        });
    }

    /**
     * The page goes over as a string, so 2 becomes "2". Both failure paths call restorePage, so
     * the view can undo any page change it made before this request.
     */
    public void requsetNewOrderData(final int page) {
        interactor.requestNewOrderData(page + "", new ResultCallback<MyOrdersBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showShortToast("系统--错误");
                iView.restorePage();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                iView.hideProgress();
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                iView.showProgress("");
            }

            @Override
            public void onResponse(Object datainfo) {

                ResultModel resultModel = (ResultModel) datainfo;
                if (resultModel.isSuccess()) {
                    MyOrdersBean object = (MyOrdersBean) resultModel.getObject();
                    iView.setNewOrderDate(object);
                } else {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                    iView.restorePage();
                }
            }
        });

    }

    public void requestDeleteOrder(String orderId) {
        // The view is picked once, when the call is made. The list view wins if it is set,
        // otherwise the order view is used. This one reference then drives the progress calls,
        // whatever the constructor was.
        final IBaseView view = mIOrderView != null ? mIOrderView : iView;
        interactor.requestDeleteOrder(orderId, new ResultCallback<NobodyInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showSingtonToast("网络连接失败");
            }

            @Override
            public void onResponse(Object nobodyInfo) {
                ResultModel resultModel = (ResultModel) nobodyInfo;
                if (resultModel.isSuccess()) {
                    // Success goes to a different view method depending on which view exists:
                    // deleteOrder for the list view, setDeleteOrderInfo otherwise.
                    if (mIOrderView != null) mIOrderView.deleteOrder(true);
                    else iView.setDeleteOrderInfo(true);
                } else {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                view.showProgress("");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                view.hideProgress();
            }
        });
    }
}
