/*
 * Holds one parsed server reply: a Head carrying response and error codes, plus a payload object.
 * Callers check isSuccess first, then read getObject or getErrorMsg.
 */
package com.renrinia.uclick.okhttp;

import com.renrinia.uclick.activity.oldclass.RE_LOGIN_EVENT;

import de.greenrobot.event.EventBus;

public class ResultModel {

	public final static String SUCCESS = "success";
	public final static String UNKONW_ERROR_CODE = "-999";
	public final static String UNKONW_ERROR_MSG = "未知异常";


	public void setHead(Head head) {
		this.head = head;
	}

	private Head head;
	private String result;
	/**
	 * 数据结果
	 */
	private Object object;

	/**
	 * A null head counts as failure. Each call with errorCode "503" posts a re-login event before
	 * success is judged, and success means respCode equals "success".
	 */
	public boolean isSuccess() {
		if (head == null)
			return false;
		if("503".equals(head.errorCode))
		{
			EventBus.getDefault().post(new RE_LOGIN_EVENT("503"));
		}
		return SUCCESS.equals(head.respCode);
	}

	public class Head
	{
		public String respCode;

		public String errorCode;

		public String errorMsg;

		public String faceCode;
	}

	/**
	 * Falls back to a fixed system-error text when no head was parsed.
	 */
	public String getErrorMsg() {
		if (head != null) {
			return head.errorMsg;
		}

		return "系统错误";
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
