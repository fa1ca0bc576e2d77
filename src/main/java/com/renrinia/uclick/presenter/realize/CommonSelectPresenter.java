/*
 * Connects a detail screen to CommonSelectInteractor. Each method forwards its arguments to the
 * matching interactor request and supplies an anonymous ResultCallback that drives the
 * ISelectDetailView. Every callback shows a progress indicator in onBefore and hides it in onAfter
 * and onError. In onResponse it casts the response to ResultModel and either hands data to the
 * view or shows the server's error message as a short toast.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.ISelectDetailView;
import com.renrinia.uclick.domain.CommonDetailBeans;
import com.renrinia.uclick.domain.NobodyInfo;
import com.renrinia.uclick.domain.OrderSusInfo;
import com.renrinia.uclick.interactor.realize.CommonSelectInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

//通用数据绑定（详情）
public class CommonSelectPresenter {

    /**
     * Every callback reports to this view, which is set in the constructor.
     */
    ISelectDetailView iView;
    private final CommonSelectInteractor interactor;

    public CommonSelectPresenter(ISelectDetailView iView) {
        this.iView = iView;
        interactor = new CommonSelectInteractor();
    }

    public void requsetForDetail(String merchantGoodsId) {
        interactor.requestForDetail(merchantGoodsId, new ResultCallback<CommonDetailBeans>() {

            @Override
            public void onError(Request request, Exception e) {
                // A network error only hides the progress indicator, and the view gets no data and
                // no message.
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
                // The response arrives as Object and is cast to ResultModel, so any other type
                // would throw ClassCastException here. The type argument CommonDetailBeans matches
                // the cast applied to getObject on success.
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    CommonDetailBeans info = (CommonDetailBeans) resultModel.getObject();
                    iView.setDetailInfo(info);
                } else {
                    // On a server-reported failure setDetailInfo is not called, and the message
                    // from getErrorMsg is shown as a short toast.
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }

    public void requsetForNowToBuy(String customerType, String sendWayId, String senderMobile, String senderName,
                                   String receiver, String merchantId, String goodsDetailId, String detailSpecId,
                                   String amount, String price, String totalPrice) {
        // All eleven order fields are forwarded unchanged as strings, and nothing is validated or
        // recomputed here.
        interactor.requestForNowToBuy(customerType, sendWayId, senderMobile, senderName, receiver, merchantId,
                goodsDetailId, detailSpecId, amount, price, totalPrice, new ResultCallback<OrderSusInfo>() {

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
                    OrderSusInfo info = (OrderSusInfo) resultModel.getObject();
                    // The view receives only orderId from the returned OrderSusInfo.
                    iView.setNowToBuy(info.orderId);
                } else {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }

    public void requsetForAddToCart(String customerType, String merchantId, String goodsDetailId,
                                    String detailSpecId, String amount, String price) {
        interactor.requestForAddToCart(customerType, merchantId, goodsDetailId, detailSpecId, amount, price,
                new ResultCallback<NobodyInfo>() {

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
                    // The returned object is never read, and a successful result alone triggers
                    // setAddToCart.
                    iView.setAddToCart();
                } else {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
                }
            }
        });
    }
}
