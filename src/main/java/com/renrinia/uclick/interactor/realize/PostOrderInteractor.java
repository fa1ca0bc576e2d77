/*
 * Loads order details for payment and applies order options. Each method fills a small Body
 * subclass, serializes it, logs it, and calls the inherited Post with the route for that request.
 * Only requestGetOrderInfo chooses between two routes, based on the goods class.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class PostOrderInteractor extends BaseInteractor {
	private String GETORDER_INFO = "/payment/queryOrder4Payment";
	private String GETRECOMMEND_INFO = "/payment/queryOrder4Recommend";
	private String GET_SN_ORDER_INFO = "/bills/queryOrderById";
	private String USE_GIFT = "/ticket/calculateGiftTicket";
	private String GET_COMMON_ORDER_INFO = "/query/queryOrderById-v30";
	private String SET_FLY = "/create/orderQuackpick";
	
	/**
	 * 通过订单Id获取订单信息
	 * @param goodsClass
	 * @param orderId
	 * @param callback
	 */
	public void requestGetOrderInfo(String goodsClass, String orderId, ResultCallback callback){
		OrderInfoBody body = new OrderInfoBody();
		body.goodsClass = goodsClass;
		body.orderId = orderId;
		// RECOMMEND and WEBRECOMMEND both go to the recommend route and anything else goes to the
		// payment route; for example, goodsClass YOGURT posts to GETORDER_INFO. goodsClass is sent
		// in the body either way and must be non-null.
		if(goodsClass.compareTo("RECOMMEND")==0 || goodsClass.compareTo("WEBRECOMMEND")==0){
			String json = JsonInfo.toJsonString(body);
			LogUtil.d("jacky_GetOrderInfo", json);
			Post(GETRECOMMEND_INFO,json,callback);
			
		}else {
			String json = JsonInfo.toJsonString(body);
			LogUtil.d("jacky_GetOrderInfo", json);
			Post(GETORDER_INFO,json,callback);
		}
	}
	
	public void requestGetSNOrderInfo(String orderId, ResultCallback callback){
		SNOrderInfoBody body = new SNOrderInfoBody();
		body.orderId = orderId;
		
		String json = JsonInfo.toJsonString(body);
		LogUtil.d("GET_SN_ORDER_INFO", json);
		Post(GET_SN_ORDER_INFO, json, callback);
		
	}
	
	/**
	 * Sends the order id and the chosen gift ticket id to the gift-ticket calculation route.
	 */
	public void requestForUseGift( String orderId, String giftId, ResultCallback callback){
		GiftBody body = new GiftBody();
		body.orderId = orderId;
		body.giftTicketId = giftId;
		
		String json = JsonInfo.toJsonString(body);
		// Logged under the same tag as requestGetSNOrderInfo.
		LogUtil.d("GET_SN_ORDER_INFO", json);
		Post(USE_GIFT, json, callback);
		
	}
	
	public void requestGetCommonOrderInfo(String orderId,ResultCallback callback){
		// Reuses OrderInfoBody but leaves goodsClass null, so only orderId is filled.
		OrderInfoBody body = new OrderInfoBody();
		body.orderId = orderId;
		
		String json = JsonInfo.toJsonString(body);
		LogUtil.d("GET_COMMON_ORDER_INFO", json);
		Post(GET_COMMON_ORDER_INFO, json, callback);
	}
	
	public void requestForFlyOrNormal(String orderId, String quack, ResultCallback callback){
		FlyBody body = new FlyBody();
		body.orderId = orderId;
		// quack is passed through unchanged as the quackPick field.
		body.quackPick = quack;
		
		String json = JsonInfo.toJsonString(body);
		LogUtil.d("SET_FLY", json);
		Post(SET_FLY, json, callback);
	}
	
	

	class FlyBody extends Body{
		public String orderId;
		public String quackPick;
	}
	
	class GiftBody extends Body{
		public String orderId;
		public String giftTicketId;
	}
	
	class SNOrderInfoBody extends Body{
		public String orderId;
	}
	class OrderInfoBody extends Body{
		public String goodsClass;
		public String orderId;
	}

}
