/*
 * Fetches and deletes orders. The list methods pick a route from the order type or goods kind and
 * send paging fields in an OrdersInfo or NewOrderInfo body. Every call ends in the inherited Post
 * with the caller's callback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class MyOrderInteractor extends BaseInteractor {
	private String ORDER_LIST = "/bills/queryOrders-v51";//根据状态查询
	private String ORDER_LIST_TOTAL = "/bills/queryAllOrder";//查询全部订单

	private String SN_ORDER = "/bills/queryOrders";
	private String XH_ORDER = "/bills/queryFlowerOrders";
	private String DG_ORDER = "/cake/queryCakeOrders";
	private String DEL_ORDER = "/bills/deleteOrder";
	private String HZ_ORDER = "/bills/queryOrders-v30";
	
	/**
	 * 新版本我的订单加载数据
	 * @param pageNum 页码
	 * @param orderType 订单状态
	 * @param callback
	 */
	public void requestOrderList (String pageNum, String orderType,ResultCallback callback) {
		OrdersInfo body = new OrdersInfo();
		body.pageNum = pageNum;
		// This list uses pages of 10, while the other list requests use 15.
		body.pageLimit = "10";
		String json;
		// The value ORDER_STATUS_TOTAL routes to the all-orders query with no status. Any other
		// value is sent as the status filter: a type X goes to ORDER_LIST with status X. orderType
		// must be non-null, since equals is called on it.
		if(orderType.equals("ORDER_STATUS_TOTAL")){
			json = JsonInfo.toJsonString(body);
			Post(ORDER_LIST_TOTAL, json, callback);
		}else {
			body.status = orderType;
			json = JsonInfo.toJsonString(body);
			Post(ORDER_LIST, json, callback);
		}
		
	}
	
	
	/**
	 * 我的订单加载数据
	 * @param page
	 */
	public void requestNewOrderData(String page,ResultCallback callback){
		NewOrderInfo body = new NewOrderInfo();
		body.pageNum = page;
		body.pageLimit = "15";
		String json = JsonInfo.toJsonString(body);
		Post(HZ_ORDER, json,callback);
	}
	
	
	public void requestMyOrderInfo( String page, String goods, ResultCallback callback ){
		OrdersInfo body = new OrdersInfo();
		body.pageNum = page;
		body.pageLimit = "15";
		String json = JsonInfo.toJsonString(body);
		String url = null;
		// Matching is exact and case-sensitive: YOGURT, FLOWER and CAKE map to their routes. Any
		// other value leaves url null, and that null is still passed to Post.
		if(goods.compareTo("YOGURT")==0){
			url = SN_ORDER;
		}else if(goods.compareTo("FLOWER")==0){
			url = XH_ORDER;
		}else if(goods.compareTo("CAKE")==0){
			url = DG_ORDER;
		}
		Post(url, json, callback);
	}
	
	
	public void requestDeleteOrder( String orderId, ResultCallback callback ){
		OrdersInfo body = new OrdersInfo();
		body.orderId = orderId;
		String json = JsonInfo.toJsonString(body);
		LogUtil.d("jacky_json", json);
		Post(DEL_ORDER, json, callback);
	}
	
	
	class OrdersInfo extends Body{
		public String pageNum;
		public String pageLimit;
		public String status;
		public String orderId;
	}
	
	class NewOrderInfo extends Body{
		public String pageNum;
		public String pageLimit;
	}
	
}
