/*
 * Builds and sends the user-profile requests. Each public method fills a small Body subclass,
 * serializes it with JsonInfo.toJsonString, and passes the route, the JSON and the callback to the
 * inherited Post or PostHeader. The requests share no state beyond the route constants, so they
 * can be called in any order. Results arrive only through the supplied ResultCallback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.TextUtil;

public class InfoInteractor extends BaseInteractor {
	private String ACCOUNT_INFO_URL = "/user/queryMyInfo";
	private String ACCOUNT_MODIFY_NAME = "/user/nickNameUpdate";
	private String ACCOUNT_MODIFY_BIRTHDAY = "/user/birthChange";
	private String APP_SHA_TEXT = "/query/queryShareApp";
	private String SOCIAL_MESSAGE = "/social/queryMyMessage";
	private String CUT_CARD ="/cutCard/exchangeCutCard";
	
	/**
	 * Exchanges a card code, and unlike the profile calls it goes through PostHeader rather than
	 * Post.
	 */
	public void requestCutCard(String code,ResultCallback callback){
		CardVip info = new CardVip();
		info.code = code;
		String json = JsonInfo.toJsonString(info);
		PostHeader(CUT_CARD, json, callback);
	}
	
	public void requestSocialMessage(String id,ResultCallback callback){
		AccountInfo info = new AccountInfo();
		info.beReplyId = id;
		String json = JsonInfo.toJsonString(info);
		PostHeader(SOCIAL_MESSAGE, json, callback);
	}
	/**
	 * 获取个人信息
	 * @param callback
	 */
	public void requestAccountInfo( ResultCallback callback ){
		AccountInfo info = new AccountInfo();
		String json = JsonInfo.toJsonString(info);
		
		Post(ACCOUNT_INFO_URL, json, callback);
	}
	
	/**
	 * 获取分享文案
	 * @param callback
	 */
	public void requestShaText(ResultCallback callback){
		AccountInfo info = new AccountInfo();
		String json = JsonInfo.toJsonString(info);
		
		Post(APP_SHA_TEXT, json, callback);
	}
	
	/**
	 * 修改昵称
	 * @param name
	 * @param callback
	 */
	public void requestModifyName( String name, ResultCallback callback ){
		NameBody nameBody = new NameBody();
		// The nickname is URL-encoded before it goes into the JSON, so the server receives the
		// encoded form rather than the raw text.
		nameBody.nickName = TextUtil.toURLEncoded(name);
		String json = JsonInfo.toJsonString(nameBody);
		LogUtil.d("jacky_json", json);
		Post(ACCOUNT_MODIFY_NAME, json, callback);
	}
	
	/**
	 * 修改生日
	 * @param time
	 * @param callback
	 */
	public void requestModifyBirthday( String time, ResultCallback callback ){
		BirthdayBody birthdayBody = new BirthdayBody();
		birthdayBody.birthday = time;
		String json = JsonInfo.toJsonString(birthdayBody);
		LogUtil.d("jacky_json", json);
		Post(ACCOUNT_MODIFY_BIRTHDAY, json, callback);
	}
	
	/**
	 * 修改性别
	 * @param value
	 * @param callback
	 */
	public void requestModifyGender( String value, ResultCallback callback ){
		SexBody sexBody = new SexBody();
		sexBody.gender = value;
		String json = JsonInfo.toJsonString(sexBody);
		LogUtil.d("jacky_json", json);
		Post(ACCOUNT_MODIFY_BIRTHDAY, json, callback);
	}
	
	
	/**
	 * Shared request body. Only requestSocialMessage sets beReplyId, while requestAccountInfo and
	 * requestShaText send it with beReplyId unset.
	 */
	class AccountInfo extends Body{
		public String beReplyId;
	}
	
	class NameBody extends Body{
		public String nickName;
	}
	
	class BirthdayBody extends Body{
		public String birthday;
	}
	
	class SexBody extends Body{
		public String gender;
	}
	/**
	 * Body for requestCutCard, carrying the code to be exchanged.
	 */
	class CardVip extends Body{
		public String code;
	}
}
