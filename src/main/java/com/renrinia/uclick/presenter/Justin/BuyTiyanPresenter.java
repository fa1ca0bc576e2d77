/*
 * Places orders by forwarding the chosen goods, period and list of people to BuyTiyanInteractor
 * and reporting back to an IBuyTiyanView. Each of the two request methods builds its own
 * ResultCallback with the same shape: onBefore shows the view's progress and onAfter hides it. A
 * successful ResultModel yields an OrderSusInfo whose orderId goes to setOrderSus. A failed result
 * or an exception only produces a toast. The view is held for the presenter's lifetime and must be
 * able to take these calls whenever the response arrives.
 */
package com.renrinia.uclick.presenter.Justin;

import com.renrinia.uclick.activity.view.IBuyTiyanView;
import com.renrinia.uclick.domain.AddPersonBean;
import com.renrinia.uclick.domain.OrderSusInfo;
import com.renrinia.uclick.interactor.Justin.BuyTiyanInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import java.util.ArrayList;

import okhttp3.Request;

public class BuyTiyanPresenter {


    IBuyTiyanView iView;
    private final BuyTiyanInteractor interactor;

    public BuyTiyanPresenter(IBuyTiyanView iView) {
        this.iView = iView;
        interactor = new BuyTiyanInteractor();
    }


    /**
     * The interactor builds the order; this method only supplies the callback. On a failed result
     * the view gets no setOrderSus call, so it stays where it is with just a short toast of the
     * server's error message.
     */
    public void requestForBuyTiyan(String goodsDetailId,String takePeriodId,ArrayList<AddPersonBean> people){
        interactor.requestForBuyTiyan(goodsDetailId, takePeriodId, people, new ResultCallback<OrderSusInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast(e.toString());
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    OrderSusInfo orderSusInfo = (OrderSusInfo) resultModel.getObject();
                    iView.setOrderSus(orderSusInfo.orderId);
                } else {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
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
     * Same flow as requestForBuyTiyan, with one extra takeDate argument passed unchanged to
     * requestForBuyExpTiyan. The callback body is a separate copy, so a change to one method's
     * handling must be repeated in the other.
     */
    public void requestForBuyExpTiyan(String goodsDetailId,String takePeriodId,String takeDate,ArrayList<AddPersonBean> people){
        interactor.requestForBuyExpTiyan(goodsDetailId, takePeriodId,takeDate,people, new ResultCallback<OrderSusInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast(e.toString());
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    OrderSusInfo orderSusInfo = (OrderSusInfo) resultModel.getObject();
                    iView.setOrderSus(orderSusInfo.orderId);
                } else {
                    ToastUtil.showShortToast(resultModel.getErrorMsg());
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

}
