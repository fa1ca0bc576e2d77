/*
 * Requests the account recharge information: it serializes an empty Body subclass to JSON and
 * hands it, with a fixed route and the caller's callback, to the inherited Post.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class IRechargeInteractor extends BaseInteractor {
	private String ACCOUNT_URL = "/account/accountRechargeInfo";
	
	public void requestRechargeInfo( ResultCallback callback ){
		AccountInfo info = new AccountInfo();
		String json = JsonInfo.toJsonString(info);
		LogUtil.d("jacky_json", json);
		Post(ACCOUNT_URL, json, callback);
	}
	
	class AccountInfo extends Body{
		
	}
}
