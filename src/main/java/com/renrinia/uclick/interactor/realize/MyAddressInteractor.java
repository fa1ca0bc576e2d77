/*
 * Queries and deletes delivery addresses. Each method fills a MyAddrInfo or DeleteBody, serializes
 * it to JSON, and hands it to the inherited Post with its route and the caller's callback. The two
 * order-based queries send only orderId, and the list query sends only paging fields.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class MyAddressInteractor extends BaseInteractor {
	private String MY_ADDRESS = "/query/sendFlashAddress";
	private String DELETE_ADDR_ID = "/delete/sendFlashAddress";
	private String BLUE_ADD = "/query/queryBlueMerchantAddrByOrder";
	private String ADDR_BY_BLUE= "/query/queryAddrByBluesend";
	
	public void requestAddByBlue(String orderId,ResultCallback callback){
		MyAddrInfo info = new MyAddrInfo();
		info.orderId = orderId;
		String json = JsonInfo.toJsonString(info);
		Post(ADDR_BY_BLUE, json, callback);
	}
	
	public void requestBlueAddress(String orderId,ResultCallback callback){
		MyAddrInfo info = new MyAddrInfo();
		info.orderId = orderId;
		String json = JsonInfo.toJsonString(info);
		Post(BLUE_ADD, json, callback);
	}
	public void requestMyAddressData( String page, ResultCallback callback ){
		MyAddrInfo info = new MyAddrInfo();
		info.pageNum = page;
		// The page size is fixed at 15 and sent as a string, next to the caller's page number.
		info.pageLimit = "15";
		String json = JsonInfo.toJsonString(info);
		LogUtil.d("jacky_json", json);
		Post(MY_ADDRESS, json, callback);
	}
	
	public void requestForDeleteAddr( String id, ResultCallback callback ){
		DeleteBody body = new DeleteBody();
		body.id = id;
		String json = JsonInfo.toJsonString(body);
		LogUtil.d("jacky_json", json);
		Post(DELETE_ADDR_ID, json, callback);
	}
	
	
	class DeleteBody extends Body {
		public String id;
	}
	
	/**
	 * One body serves three requests, and any field a request does not set stays null.
	 */
	class MyAddrInfo extends Body{
		public String pageNum;
		public String pageLimit;
		public String orderId;
	}
}
