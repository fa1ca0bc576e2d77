/*
 * Sends payment and recharge requests to the interactor and routes each asynchronous reply back to
 * the payment view. Every method passes a ResultCallback whose onResponse casts the reply to
 * ResultModel, checks isSuccess, and then casts getObject to the expected payload. Fund payments
 * report through setFundPay_Info. Third-party payments call setWXPay_Info or setAliPay_Info,
 * chosen by comparing the channel string with WECHAT_PAY. The view and interactor are set only in
 * the constructor and shared by every request, so overlapping calls drive the same progress
 * indicator.
 */
package com.renrinia.uclick.presenter.realize;

import android.content.Context;

import com.renrinia.uclick.activity.view.IPayHelperView;
import com.renrinia.uclick.domain.PaySusInfo;
import com.renrinia.uclick.domain.PaySus_Fund_Info;
import com.renrinia.uclick.domain.PaySus_WX_Info;
import com.renrinia.uclick.domain.SN_PaySusInfo;
import com.renrinia.uclick.interactor.realize.PayHelperInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class PayHelperPresenter {
    private final PayHelperInteractor interactor;
    IPayHelperView iView;
    private Context context;

    public PayHelperPresenter(Context context,IPayHelperView iView1)
    {
        this.context = context;
        iView = iView1;
        interactor = new PayHelperInteractor();
    }

    /**
     * Pays an order from the account's fund balance. The second argument of setFundPay_Info holds
     * the order id on success but an error message on failure or transport error, so the view must
     * read it by the flag.
     */
    public void requsetForPayWithFund(final String orderId,String payableAmount, String actualAmount, String giftTicketId,String giftValue, String comment)
    {
        interactor.requestPayWithFund(orderId,payableAmount,actualAmount,giftTicketId,giftValue,comment,new ResultCallback<PaySus_Fund_Info>()
        {
            @Override
            public void onResponse(Object response) {
                ResultModel result = (ResultModel)response;
                if(result.isSuccess())
                {
                    iView.setFundPay_Info(true,orderId);
                }
                else
                {
                    // A server failure both informs the view and shows a long toast with the same
                    // message.
                    iView.setFundPay_Info(false,result.getErrorMsg());
                    ToastUtil.showLongToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // A transport exception is reported the same way as a server failure, using the
                // exception message in place of the server text.
                iView.setFundPay_Info(false,e.getMessage());
                ToastUtil.showLongToast(e.getMessage());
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
     * Starts a third-party payment for an order. The channel decides the reply's shape: exactly
     * WECHAT_PAY yields the wechatPayInfo object, and any other value, for example ALIPAY, yields
     * the alipayPayInfo string. The interactor receives channel before comment, the reverse of
     * this method's parameter order.
     */
    public void requsetForPayWithOTHER(final String orderId,final String payableAmount, final String actualAmount, final String giftTicketId, final String giftValue, final String merchantId, String comment, final String channel)
    {
        interactor.requestPayWithOTHER(orderId,payableAmount,actualAmount,giftTicketId,giftValue,merchantId,channel,comment,new ResultCallback<PaySusInfo>(){
            @Override
            public void onError(Request request, Exception e) {
                // A transport error only shows a short toast. The view gets no pay callback.
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onBefore(Request request) {
                iView.showProgress("");
            }

            @Override
            public void onAfter() {
                iView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                ResultModel result = (ResultModel)response;
                if(result.isSuccess()) {

                    PaySusInfo paySusInfo = (PaySusInfo) result.getObject();
                    // isNeedPay is a string, not a boolean. Only the exact text false skips
                    // payment, and the early return keeps any payment payload from reaching the
                    // view.
                    if(paySusInfo.isNeedPay.compareTo("false")==0)
                    {
                        iView.setNoNeedPay();
                        return;
                    }
                    if (channel.compareTo("WECHAT_PAY")==0) {
                        //封装微信info
                        PaySus_WX_Info wxInfo = paySusInfo.wechatPayInfo;
                        iView.setWXPay_Info(true, wxInfo);
                    } else {
                        //支付宝的info
                        String aliInfo = ((PaySusInfo) result.getObject()).alipayPayInfo;
                        iView.setAliPay_Info(true, aliInfo);
                    }
                }
                else
                {
                    // A server failure shows only a toast, and no view method is called.
                    ToastUtil.showShortToast(result.getErrorMsg());
                }
            }
        });
    }

    /**
     * Third-party payment through the SN order path. Its reply type differs from
     * requsetForPayWithOTHER, so the WeChat fields are copied into a new PaySus_WX_Info and the
     * view receives the same type from both paths.
     */
    public void requsetForPayWithOTHER_SN(final String orderId,final String payableAmount, final String actualAmount, final String giftTicketId, final String giftValue, final String channel, String comment)
    {
        interactor.requestPayWithOTHER_SN(orderId,payableAmount,actualAmount,giftTicketId,giftValue,channel,comment,new ResultCallback<SN_PaySusInfo>(){
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onBefore(Request request) {
                iView.showProgress("");
            }

            @Override
            public void onAfter() {
                iView.hideProgress();
            }
            @Override
            public void onResponse(Object response) {
                ResultModel result = (ResultModel)response;
                if(result.isSuccess()) {
                    // On this branch isNeedPay is copied onto the WeChat object rather than
                    // tested. Only the Alipay branch below acts on it.
                    if (channel.compareTo("WECHAT_PAY")==0) {
                        //封装微信info
                        SN_PaySusInfo wxSNInfo = (SN_PaySusInfo)result.getObject();
                        PaySus_WX_Info wxInfo = new PaySus_WX_Info();
                        wxInfo.isNeedPay = wxSNInfo.isNeedPay;
                        wxInfo.appId = wxSNInfo.appId;
                        wxInfo.partnerId = wxSNInfo.partnerId;
                        wxInfo.prepayId = wxSNInfo.prepayId;
                        wxInfo.exPackage = wxSNInfo.exPackage;
                        wxInfo.nonceStr = wxSNInfo.nonceStr;
                        wxInfo.timestamp = wxSNInfo.timestamp;
                        wxInfo.sign = wxSNInfo.sign;
                        iView.setWXPay_Info(true, wxInfo);
                    } else {
                        SN_PaySusInfo SNAlipayInfo = (SN_PaySusInfo)result.getObject();
                        //统一包装支付宝info
                        String aliInfo = SNAlipayInfo.orderString;
                        // When no payment is needed, the view gets a false flag and null in place
                        // of the order string. This path does not call setNoNeedPay as
                        // requsetForPayWithOTHER does.
                        if(SNAlipayInfo.isNeedPay.compareTo("false")==0)
                        {
                            iView.setAliPay_Info(false,null);
                        }
                        else
                        {
                            iView.setAliPay_Info(true, aliInfo);
                        }
                    }
                }
                else
                {
                    ToastUtil.showShortToast(result.getErrorMsg());
                }
            }
        });
    }

    /**
     * Recharges the account through a third-party channel. Progress is shown before the request is
     * queued and is hidden at the start of both onError and onResponse, not through onBefore and
     * onAfter.
     */
    public void requsetForRechargeWithOther(final String rechargeId,final String channel)
    {
        iView.showProgress("");
        interactor.requestRechargeWithOther(rechargeId, channel,new ResultCallback<PaySusInfo>(){

            @Override
            public void onError(Request request, Exception e) {
                // A transport error only hides progress. No toast or view callback follows.
                iView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                iView.hideProgress();
                ResultModel result = (ResultModel) response;
                if (result.isSuccess()) {

                    PaySusInfo paySusInfo = (PaySusInfo) result.getObject();
                    if (channel.compareTo("WECHAT_PAY") == 0) {
                        //封装微信info
                        PaySus_WX_Info wxInfo = paySusInfo.wechatPayInfo;
                        iView.setWXPay_Info(true, wxInfo);
                        // The fund callback then carries fundRecordId in the slot that
                        // requsetForPayWithFund fills with the order id. The view receives the
                        // channel payload first and this call second.
                        iView.setFundPay_Info(true,paySusInfo.fundRecordId);
                    } else {
                        //支付宝的info
                        String aliInfo = ((PaySusInfo) result.getObject()).alipayPayInfo;
                        iView.setAliPay_Info(true, aliInfo);
                        iView.setFundPay_Info(true,paySusInfo.fundRecordId);
                    }
                }
                else
                {
                    ToastUtil.showShortToast(result.getErrorMsg());
                }
            }
        });
    }
}
