/*
 * Builds payment requests for an order and for an account recharge. Each method copies its
 * arguments into a Body subclass, serializes it to JSON, and posts it through the inherited Post.
 * The methods differ in route and in which fields they fill. Amounts travel as strings formatted
 * by the caller, and the free-text comment is URL-encoded before serialization.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.TextUtil;

public class PayHelperInteractor extends BaseInteractor {
	private String FUND_PAY = "/account/accountPayment";
	private String OTHER_PAY = "/payment/createPayment-V12";
	private String SN_OTHER_PAY_ALI = "/alipay/createPayment";
	private String SN_OTHER_PAY_WX = "/weChat/createPayment";
	private String RECHARGE_PAY = "/account/submitRechargeInfo";
	
	/**
	 * Pays from the account balance. The gift fields are copied only when giftTicketId is
	 * non-null, so a giftValue given without a ticket id is dropped.
	 */
	public void requestPayWithFund(String orderId, String payableAmount, String actualAmount, String giftTicketId, String giftValue, String comment, ResultCallback callback){
		FUNDPAYBODY bodyInfo = new FUNDPAYBODY();
		bodyInfo.orderId = orderId;
		bodyInfo.payableAmount = payableAmount;
		bodyInfo.actualAmount = actualAmount;
		bodyInfo.comment = TextUtil.toURLEncoded(comment);
		if(giftTicketId!=null){
			bodyInfo.giftTicketId = giftTicketId;
			bodyInfo.giftValue = giftValue;
		}
		String json = JsonInfo.toJsonString(bodyInfo);
		LogUtil.d("jacky_payFund", json);
		Post(FUND_PAY,json,callback);
	}
	
	

	/**
	 * OTHER支付
	 * @param orderId
	 * @param payableAmount
	 * @param actualAmount
	 * @param giftTicketId
	 * @param giftValue
	 * @param merchantId
	 * @param payChannel
	 * @param comment
	 * @param callback
	 */
	public void requestPayWithOTHER(String orderId, String payableAmount, String actualAmount, String giftTicketId, String giftValue, String merchantId, String payChannel, String comment, ResultCallback callback){
		// Third-party payment through a single route. Unlike the balance payment, it also sends
		// merchantId and payChannel in the body.
		OTHERPAYBODY bodyInfo = new OTHERPAYBODY();
		bodyInfo.orderId = orderId;
		bodyInfo.payableAmount = payableAmount;
		bodyInfo.actualAmount = actualAmount;
		if(giftTicketId!=null){
			bodyInfo.giftTicketId = giftTicketId;
			bodyInfo.giftValue = giftValue;
		}
		bodyInfo.merchantId = merchantId;
		bodyInfo.payChannel = payChannel;
		bodyInfo.comment = TextUtil.toURLEncoded(comment);
		String json = JsonInfo.toJsonString(bodyInfo);
		LogUtil.d("jacky_payWX", json);
		Post(OTHER_PAY,json,callback);
	}
	
	/**
	 * sn支付
	 * @param orderId
	 * @param payableAmount
	 * @param actualAmount
	 * @param giftTicketId
	 * @param giftValue
	 * @param payChannel
	 * @param comment
	 * @param callback
	 */
	public void requestPayWithOTHER_SN(String orderId, String payableAmount, String actualAmount, String giftTicketId, String giftValue,String payChannel, String comment, ResultCallback callback){
		OTHERPAYBODY bodyInfo = new OTHERPAYBODY();
		bodyInfo.orderId = orderId;
		bodyInfo.payableAmount = payableAmount;
		bodyInfo.actualAmount = actualAmount;
		if(giftTicketId!=null){
			bodyInfo.giftTicketId = giftTicketId;
			bodyInfo.giftValue = giftValue;
		}
		bodyInfo.comment = TextUtil.toURLEncoded(comment);
		String json = JsonInfo.toJsonString(bodyInfo);
		// Here payChannel chooses the route instead of being sent. Exactly WECHAT_PAY goes to the
		// WeChat route, and any other value, such as ALIPAY, goes to the Alipay route. payChannel
		// must be non-null because compareTo is called on it.
		if(payChannel.compareTo("WECHAT_PAY")==0){
			Post(SN_OTHER_PAY_WX, json,callback);
		}else {
			Post(SN_OTHER_PAY_ALI, json,callback);
		}
		LogUtil.d("jacky_payWX_SN", json);
		
	}	
	
	/**
	 * sn充值支付
	 * @param rechargeStandardId
	 * @param payChannel
	 * @param callback
	 */
	public void requestRechargeWithOther(String rechargeStandardId, String payChannel,  ResultCallback callback){
		RECHARGEBODY bodyInfo = new RECHARGEBODY();
		bodyInfo.rechargeStandardId = rechargeStandardId;
		// The chosen channel goes in the field named channel, not payChannel as in the order
		// payments.
		bodyInfo.channel = payChannel;
		String json = JsonInfo.toJsonString(bodyInfo);
		LogUtil.d("jacky_payWX", json);
		Post(RECHARGE_PAY,json,callback);
	}
	
	/**
	 * Balance-payment body, with no merchant or channel fields.
	 */
	class FUNDPAYBODY extends Body{
		public String orderId;
		public String payableAmount;
		public String actualAmount;
		public String giftTicketId;
		public String giftValue;
		public String comment;
	}
	
	/**
	 * Shared by requestPayWithOTHER and requestPayWithOTHER_SN. The latter leaves merchantId and
	 * payChannel null and uses the channel only to pick a route.
	 */
	class OTHERPAYBODY extends Body{
		public String orderId;
		public String payableAmount;
		public String actualAmount;
		public String giftTicketId;
		public String giftValue;
		public String merchantId;
		public String payChannel;
		public String comment;
	}
	
	class RECHARGEBODY extends Body{
		public String rechargeStandardId;
		public String channel;
	}
}
