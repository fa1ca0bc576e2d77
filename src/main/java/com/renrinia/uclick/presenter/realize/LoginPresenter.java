/*
 * Handles login and SMS-code requests for ILoginView through LoginInteractor. Before any request
 * is sent, both entry points check that their string inputs are non-empty. An empty input is
 * reported as a field error on the view instead. Network errors are ignored by both callbacks.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.ILoginView;
import com.renrinia.uclick.domain.LoginInfo;
import com.renrinia.uclick.interactor.realize.LoginInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class LoginPresenter {

	ILoginView iLoginView;
	private final LoginInteractor loginInteractor;
	
	public LoginPresenter(ILoginView iLoginView){
		this.iLoginView = iLoginView;
		loginInteractor = new LoginInteractor();
	}
	public void onUsernameError() {
		iLoginView.setUsernameError();
	}

	public void onPasswordError() {
		iLoginView.setPasswordError();
	}
	
	/**
	 * The mobile number is checked first. For example, if both fields are empty, only the username
	 * error is raised and the method returns. Both arguments must be non-null, because length() is
	 * called on them.
	 */
	public void requsetLoginInfo(String moblie,String pwd) {
		if(moblie.length()==0){
			onUsernameError();
			return;
		}
		if(pwd.length()==0){
			onPasswordError();
			return;
		}
		// The progress indicator is driven by the onBefore and onAfter hooks around the request.
		loginInteractor.requestLogin(moblie,pwd, new ResultCallback<LoginInfo>() {
			@Override
			public void onError(Request request, Exception e) {
			}
			
			@Override
			public void onAfter() {
				super.onAfter();
				iLoginView.hideProgress();
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				iLoginView.showProgress("");
			}

			@Override
			public void onResponse(Object user) {

				ResultModel resultModel = (ResultModel)user;
				if(resultModel.isSuccess()){
					LoginInfo object = (LoginInfo) resultModel.getObject();
					iLoginView.setLoginInfo(object);
				}else{
						ToastUtil .showShortToast(resultModel.getErrorMsg());
				}
			}
		});
	}
	
	
	/**
	 * Only the mobile number is checked here. The view learns the outcome as a boolean and gets no
	 * error message.
	 */
	public void requsetSMSInfo(String moblie) {
		if(moblie.length()==0){
			onUsernameError();
			return;
		}
		loginInteractor.requestSMS(moblie,new ResultCallback<LoginInfo>() {
			@Override
			public void onError(Request request, Exception e) {
			}
			@Override
			public void onResponse(Object user) {
				ResultModel resultModel = (ResultModel)user;
				if(resultModel.isSuccess()){
					iLoginView.setSMSInfo(true);
				}else{
					iLoginView.setSMSInfo(false);
				}
			}
		});
	}

}
