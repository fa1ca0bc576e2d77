/*
 * Requests one page of the user's works. It turns the int page number into a string, puts it with
 * the given page size into a body, serializes that body, and posts it through the inherited Post.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

public class MyProductioninter extends BaseInteractor {
	private final String  MY_PRODU="/user/myWorks";
	/**
	 * 我的作品
	 * @param pageNum
	 * @param pageLimit
	 * @param result
	 */
	public void requestMyProduction(int pageNum, String pageLimit,ResultCallback result){
		MyProListBaby mlb=new MyProListBaby();
		mlb.pageLimit=pageLimit;
		mlb.pageNum=pageNum+"";
		String json=JsonInfo.toJsonString(mlb);
		Post(MY_PRODU, json, result);
	}
	
	class MyProListBaby extends Body{
		public String pageNum;
		public String pageLimit;
	}
}
