/*
 * Sends the login and SMS verification-code requests. Unlike the other interactors it does not
 * extend BaseInteractor. Each public method serializes its body and calls its own private helper.
 * That helper posts the JSON through OkHttpUtils as the form parameter "param" against a fixed
 * server base, tags the request with the route, and delivers the result to the caller's callback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.OkHttpUtils;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class LoginInteractor {
	private String LOGIN_UEL = "/user/login";
	private String SMS_URL="/user/sendSMS";
	
	/**
	 * 登录
	 * @param moblie
	 * @param verifyCode
	 * @param callback
	 */
	public void requestLogin(String moblie, String verifyCode,
			ResultCallback callback) {
		LoginBoby loginBoby=new LoginBoby();
		loginBoby.mobile=moblie;
		loginBoby.verifyCode=verifyCode;
		String json = JsonInfo.toJsonString(loginBoby);
		
		post(LOGIN_UEL,json,callback);
	}

	
	private void post( String route, String json, ResultCallback _callback ){
		// the login body carries the verification code, so only the URL is logged
		LogUtil.d("shs", "https://app-server.example"+route);
		OkHttpUtils
		.post()
		.url("https://app-server.example"+LOGIN_UEL)
		.tag(route)
		.addParams("param", json)
		.build()
		.execute(_callback);
}
	
	/**
	 * 获取验证码
	 * @param moblie
	 * @param callback
	 */
	public void requestSMS(String moblie,
			ResultCallback callback) {
		SMSBody SMSBody=new SMSBody();
		SMSBody.mobile=moblie;
		String json = JsonInfo.toJsonString(SMSBody);
		
		SMSpost(SMS_URL,json,callback);
	}
	
	/**
	 * Does the same form post as post, but it also logs the JSON body before the URL.
	 */
	private void SMSpost( String route, String json, ResultCallback _callback ){
		LogUtil.d("shs", json);
		LogUtil.d("shs", "https://app-server.example"+route);
		OkHttpUtils
		.post()
		.url("https://app-server.example"+SMS_URL)
		.tag(route)
		.addParams("param", json)
		.build()
		.execute(_callback);
}
	
	
	class SMSBody extends Body{
		public String mobile;
	}
	
	class LoginBoby extends Body{
		public String mobile;
		public String verifyCode;
	}

}
