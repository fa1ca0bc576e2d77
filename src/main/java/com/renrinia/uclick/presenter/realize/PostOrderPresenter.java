/*
 * Handles requests for order details, the fly-or-normal type and gift-ticket use for three order
 * views, and passes each result to the view the presenter was built with. Each constructor stores
 * one view and leaves the other two null, so a presenter can serve only the request methods that
 * use its view. Only requestForUseGift checks all three. A successful ResultModel updates the view
 * and a failed one shows a short toast of its error message. Transport errors are ignored, and
 * progress is hidden in onAfter.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.ICommonPostOrderView;
import com.renrinia.uclick.activity.view.IPostOrderView;
import com.renrinia.uclick.activity.view.IPostSNOrderView;
import com.renrinia.uclick.domain.CommonOrderInfos;
import com.renrinia.uclick.domain.FlyReturnInfo;
import com.renrinia.uclick.domain.OrderInfos;
import com.renrinia.uclick.domain.SNOrderInfo;
import com.renrinia.uclick.domain.UseGiftInfo;
import com.renrinia.uclick.interactor.realize.PostOrderInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class PostOrderPresenter {

    /**
     * Each constructor creates its own interactor, and it is never replaced.
     */
    private final PostOrderInteractor interactor;
    IPostOrderView iView;
    IPostSNOrderView iSNView;
    ICommonPostOrderView iCommonView;

    /**
     * For requsetOrderInfo and requestForUseGift. iSNView and iCommonView stay null.
     */
    public PostOrderPresenter(IPostOrderView iView1)
    {
        iView = iView1;
        interactor = new PostOrderInteractor();
    }

    /**
     * For requsetSNOrderInfo and requestForUseGift only. iView and iCommonView stay null.
     */
    public PostOrderPresenter (IPostSNOrderView iSnView2)
    {
        iSNView = iSnView2;
        interactor = new PostOrderInteractor();
    }

    /**
     * For requsetCommonOrderInfo, requestFlyOrNomal and requestForUseGift. iView and iSNView stay
     * null.
     */
    public PostOrderPresenter (ICommonPostOrderView iCommon)
    {
        iCommonView = iCommon;
        interactor = new PostOrderInteractor();
    }

    /**
     * Calls iView without a null check, so the presenter must come from the IPostOrderView
     * constructor. The third setInfo argument is always null here.
     */
    public void requsetOrderInfo(String goodsClass, String orderId)
    {
        interactor.requestGetOrderInfo(goodsClass, orderId, new ResultCallback<OrderInfos>(){

            // Transport errors are ignored: this callback gives the view neither data nor a toast.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                // getObject is cast to OrderInfos, the type the callback was declared with.
                ResultModel result = (ResultModel)response;
                if(result.isSuccess())
                {
                    iView.setInfo(true,(OrderInfos)result.getObject(), null);
                }
                else
                {
                    ToastUtil.showShortToast(result.getErrorMsg());
                }
            }

            @Override
            public void onBefore(Request request) {
                iView.showProgress("");
            }

            @Override
            public void onAfter() {
                iView.hideProgress();
            }
        });
    }

    //订单详情
    public void requsetCommonOrderInfo(String orderId)
    {
        // Uses iCommonView without a guard, so the presenter must come from the
        // ICommonPostOrderView constructor.
        interactor.requestGetCommonOrderInfo(orderId,new ResultCallback<CommonOrderInfos>(){

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                ResultModel result = (ResultModel)response;
                if(result.isSuccess())
                {
                    iCommonView.setOrderInfo(true,(CommonOrderInfos)result.getObject());
                }
                else
                {
                    ToastUtil.showShortToast(result.getErrorMsg());
                }
            }

            @Override
            public void onBefore(Request request) {
                iCommonView.showProgress("");
            }

            @Override
            public void onAfter() {
                iCommonView.hideProgress();
            }
        });
    }

    /**
     * Sends the order id and type and hands the FlyReturnInfo payload to the common view. Like
     * requsetCommonOrderInfo, it needs iCommonView.
     */
    public void requestFlyOrNomal(String orderId, String type)
    {
        interactor.requestForFlyOrNormal(orderId, type, new ResultCallback<FlyReturnInfo>(){
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                ResultModel result = (ResultModel)response;
                if(result.isSuccess())
                {
                    // No success flag is passed, unlike the other view setters; only the payload
                    // goes to the view.
                    iCommonView.setFlyInfo((FlyReturnInfo)result.getObject());
                }
                else
                {
                    ToastUtil.showShortToast(result.getErrorMsg());
                }
            }

            @Override
            public void onBefore(Request request) {
                iCommonView.showProgress("");
            }

            @Override
            public void onAfter() {
                iCommonView.hideProgress();
            }
        });
    }

    /**
     * Needs the IPostSNOrderView constructor. The SN view receives setSNOrderInfo with a true flag
     * only on success.
     */
    public void requsetSNOrderInfo(String orderId)
    {
        interactor.requestGetSNOrderInfo(orderId, new ResultCallback<SNOrderInfo>(){

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                ResultModel result = (ResultModel)response;
                if(result.isSuccess())
                {
                    iSNView.setSNOrderInfo(true,(SNOrderInfo)result.getObject());
                }
                else
                {
                    ToastUtil.showShortToast(result.getErrorMsg());
                }
            }

            @Override
            public void onBefore(Request request) {
                iSNView.showProgress("");
            }

            @Override
            public void onAfter() {
                iSNView.hideProgress();
            }
        });
    }

    /**
     * 使用赠券发起请求
     * @param orderId
     * @param giftTicketId
     */
    public void requestForUseGift(String orderId, String giftTicketId)
    {
        // The same gift payload goes to every non-null view, so this method works with any
        // constructor. Since each constructor sets exactly one view, exactly one view is updated.
        interactor.requestForUseGift(orderId, giftTicketId, new ResultCallback<UseGiftInfo>(){

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Object response) {
                ResultModel result = (ResultModel)response;
                if(result.isSuccess())
                {
                    if(iView!=null)
                        iView.setGiftInfo(true,(UseGiftInfo)result.getObject());
                    if(iSNView!=null)
                        iSNView.setSNGiftInfo(true,(UseGiftInfo)result.getObject());
                    if(iCommonView!=null)
                        iCommonView.setGiftInfo(true,(UseGiftInfo)result.getObject());
                }
                else
                {
                    ToastUtil.showShortToast(result.getErrorMsg());
                }
            }

            @Override
            public void onBefore(Request request) {
                // These null checks mirror onResponse, so progress shows and hides on the same
                // view that receives the gift info.
                if(iView!=null)
                    iView.showProgress("");
                if(iSNView!=null)
                    iSNView.showProgress("");
                if(iCommonView!=null)
                    iCommonView.showProgress("");
            }

            @Override
            public void onAfter() {
                if(iView!=null)
                    iView.hideProgress();
                if(iSNView!=null)
                    iSNView.hideProgress();
                if(iCommonView!=null)
                    iCommonView.hideProgress();
            }
        });
    }
}
