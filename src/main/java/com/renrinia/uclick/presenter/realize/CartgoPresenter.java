/*
 * Drives the shopping cart and checkout screens through one CartGoInteractor, reporting each
 * outcome to ICartgoView. requestShopping, requestForCart and requestForClearCart show progress
 * before calling the interactor and hide it themselves in onError and onResponse. The other
 * requests show progress in onBefore and hide it in onAfter. Success payloads go to matching view
 * setters and server-reported failures to a short toast of the error message, and the three
 * order-placing methods all end in setGenOrderInfo with the returned orderId.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.ICartgoView;
import com.renrinia.uclick.domain.CartgoInfos;
import com.renrinia.uclick.domain.CartgoSelfBean;
import com.renrinia.uclick.domain.NobodyInfo;
import com.renrinia.uclick.domain.OrderSusInfo;
import com.renrinia.uclick.domain.tradeInfos;
import com.renrinia.uclick.interactor.realize.CartGoInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import java.util.List;

import okhttp3.Request;

public class CartgoPresenter {
    ICartgoView iView;
    private final CartGoInteractor interactor;

    public CartgoPresenter(ICartgoView iView) {
        this.iView = iView;
        interactor = new CartGoInteractor();
    }

    /**
     * Progress is hidden at the top of onResponse, before the result is inspected. A successful
     * reply with a null payload updates nothing and shows no toast.
     */
    public void requestShopping(String goodsProId, String evaluatePrice, String nums) {
        iView.showProgress("");
        interactor.requestShopping(goodsProId, evaluatePrice, nums, new ResultCallback<CartgoSelfBean>() {
            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                iView.hideProgress();
                ResultModel reponseModel = (ResultModel) response;
                if (reponseModel.isSuccess()) {
                    CartgoSelfBean comCartInfo = (CartgoSelfBean) reponseModel.getObject();
                    if (comCartInfo != null) {
                        iView.setComCartInfo(comCartInfo);
                    }
                } else
                    ToastUtil.showShortToast(reponseModel.getErrorMsg());
            }
        });
    }

    /**
     * Unlike requestShopping, progress is hidden only after the view or toast has been updated.
     * setCartInfo always receives true alongside a non-null CartgoInfos.
     */
    public void requestForCart() {
        iView.showProgress("");
        interactor.requestCart(new ResultCallback<CartgoInfos>() {
            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                ResultModel reponseModel = (ResultModel) response;
                if (reponseModel.isSuccess()) {
                    CartgoInfos cartInfo = (CartgoInfos) reponseModel.getObject();
                    if (cartInfo != null) {
                        iView.setCartInfo(true, cartInfo);
                    }
                } else
                    ToastUtil.showShortToast(reponseModel.getErrorMsg());
                iView.hideProgress();
            }
        });
    }

    /**
     * Shares setComCartInfo with requestShopping, so the view cannot tell which request produced
     * the CartgoSelfBean. A transport error here shows a network toast through showSingtonToast
     * rather than hiding progress itself.
     */
    public void requestForComCart(String goodsProId) {
        interactor.requestComCart(goodsProId, new ResultCallback<CartgoSelfBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showSingtonToast("网络连接失败");
            }

            @Override
            public void onResponse(Object response) {
                ResultModel reponseModel = (ResultModel) response;
                if (reponseModel.isSuccess()) {
                    CartgoSelfBean comCartInfo = (CartgoSelfBean) reponseModel.getObject();
                    if (comCartInfo != null) {
                        iView.setComCartInfo(comCartInfo);
                    }
                } else
                    ToastUtil.showShortToast(reponseModel.getErrorMsg());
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
     * Empties the whole cart. setClearInfo(true) is the only success signal, because the
     * NobodyInfo payload is not read.
     */
    public void requestForClearCart() {
        iView.showProgress("");
        interactor.requestClearCart(new ResultCallback<NobodyInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                ResultModel reponseModel = (ResultModel) response;
                if (reponseModel.isSuccess()) {
                    iView.setClearInfo(true);
                } else
                    ToastUtil.showShortToast(reponseModel.getErrorMsg());
                iView.hideProgress();
            }
        });
    }

    /**
     * ids is passed through as a single string, so several cart entries must already be joined by
     * the caller in the form the interactor expects.
     */
    public void requestForDelCart(String ids) {
        interactor.requestDelCart(ids, new ResultCallback<NobodyInfo>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                ResultModel reponseModel = (ResultModel) response;
                if (reponseModel.isSuccess()) {
                    iView.setDelInfo(true);
                } else
                    ToastUtil.showShortToast(reponseModel.getErrorMsg());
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
     * Posts the selected trade entries. onBefore shows progress without calling super, and
     * progress is hidden both in onError and in onAfter.
     */
    public void requestForCartPost(List<tradeInfos> tradeInfos) {
        interactor.requestPostCart(tradeInfos, new ResultCallback<OrderSusInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                ResultModel reponseModel = (ResultModel) response;
                if (reponseModel.isSuccess()) {
                    OrderSusInfo result = (OrderSusInfo) reponseModel.getObject();
                    // Reads orderId from the OrderSusInfo payload directly, so a successful reply
                    // must carry a non-null object.
                    iView.setGenOrderInfo(true, result.orderId);
                } else
                    ToastUtil.showShortToast(reponseModel.getErrorMsg());
            }

            @Override
            public void onBefore(Request request) {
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
     * Self-pickup checkout: posts with type "GIVE_MYSELF" and empty strings in place of the four
     * recipient fields.
     */
    public void requestSelfPostCart(List tradeArray) {
        postCart(tradeArray, "GIVE_MYSELF", "", "", "", "");
    }

    /** The express cart's checkout: the same order route with the recipient's details. */
    public void requestExpressPostCart(List tradeArray, String name, String phone, String address, String comment) {
        // Shares postCart, and through it the interactor's requestSelfPostCart, with the
        // self-pickup path; only the type "GIVE_EXPRESS" and the four recipient fields differ.
        postCart(tradeArray, "GIVE_EXPRESS", name, phone, address, comment);
    }

    /**
     * Common body of both typed checkouts. Its reply handling matches requestForCartPost and ends
     * in setGenOrderInfo with the new orderId, while type selects the delivery mode sent to the
     * interactor.
     */
    private void postCart(List tradeArray, String type, String name, String phone, String address, String comment) {
        interactor.requestSelfPostCart(tradeArray, type, name, phone, address, comment, new ResultCallback<OrderSusInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                ResultModel reponseModel = (ResultModel) response;
                if (reponseModel.isSuccess()) {
                    OrderSusInfo result = (OrderSusInfo) reponseModel.getObject();
                    iView.setGenOrderInfo(true, result.orderId);
                } else
                    ToastUtil.showShortToast(reponseModel.getErrorMsg());
            }

            @Override
            public void onBefore(Request request) {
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
