/*
 * Drives a product detail screen: it loads the detail, places an immediate order and adds to the
 * cart. Each goes through ProductDetailInteractor and an anonymous ResultCallback that reports to
 * one IProductDetailView. Every request shows progress in onBefore and hides it in onAfter. The
 * order and cart requests also hide it in onError and show no message on an exception. A failed
 * ResultModel always ends in a short toast of its error message and no view callback.
 */
package com.renrinia.uclick.presenter.Justin;

import com.renrinia.uclick.activity.view.IProductDetailView;
import com.renrinia.uclick.domain.NobodyInfo;
import com.renrinia.uclick.domain.OrderSusInfo;
import com.renrinia.uclick.domain.ProductDetailBean;
import com.renrinia.uclick.interactor.Justin.ProductDetailInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class ProductDetailPresenter {

    IProductDetailView iView;
    private final ProductDetailInteractor interactor;

    public ProductDetailPresenter(IProductDetailView iView) {
        this.iView = iView;
        interactor = new ProductDetailInteractor();
    }


    /**
     * On success the ProductDetailBean goes to setDetailInfo; an exception shows its text in a
     * long toast.
     */
    public void requestForDetail(String plateId, String goodsDetailId) {
        interactor.requestForDetail(plateId, goodsDetailId, new ResultCallback<ProductDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast(e.toString());
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    ProductDetailBean productDetailBean = (ProductDetailBean) resultModel.getObject();
                    iView.setDetailInfo(productDetailBean);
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
     * All eleven values are passed to requestForNowToBuy in the same order and as strings, so any
     * formatting of amounts or prices is left to the caller. On success only the new orderId
     * reaches the view, through setNowToBuy.
     */
    public void requsetForNowToBuy(String addressId, String userPhone, String userName,
                                   String orderPostscript, String addressMask,
                                   String plateId, String goodsDetailId, String storeId,
                                   String orderAmount, String orderPrice, String orderTotal) {

        interactor.requestForNowToBuy(addressId, userPhone, userName,
                orderPostscript, addressMask,
                plateId, goodsDetailId, storeId, orderAmount, orderPrice, orderTotal,
                new ResultCallback<OrderSusInfo>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // An exception only hides progress, with no toast. hideProgress may then
                        // run again in onAfter, so the view should tolerate repeated calls.
                        iView.hideProgress();
                    }

                    @Override
                    public void onResponse(Object response) {
                        ResultModel resultModel = (ResultModel) response;
                        if (resultModel.isSuccess()) {
                            OrderSusInfo orderSusInfo = (OrderSusInfo) resultModel.getObject();
                            iView.setNowToBuy(orderSusInfo.orderId);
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
     * Same pattern as requsetForNowToBuy, with six values. The NobodyInfo result is never read, so
     * success is signalled only by the argument-free setAddToCart call.
     */
    public void requsetForAddToCart(String addressId, String plateId, String goodsDetailId,
                                    String storeId, String orderAmount, String orderPrice) {
        interactor.requestForAddToCart(addressId, plateId, goodsDetailId, storeId, orderAmount, orderPrice, new ResultCallback<NobodyInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                  iView.setAddToCart();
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
