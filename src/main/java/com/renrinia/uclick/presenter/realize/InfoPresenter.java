/*
 * Sends account-related requests through InfoInteractor and hands each result to one of three view
 * interfaces. Each constructor stores just one view and leaves the other two fields unset. Card
 * cutting, social messages and account info report to IHomeView. Name changes report to
 * IModifyNameView, and birthday and gender changes report to IModifyBithdayView. So a caller must
 * build the presenter with the view that matches the methods it plans to call.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IHomeView;
import com.renrinia.uclick.activity.view.IModifyBithdayView;
import com.renrinia.uclick.activity.view.IModifyNameView;
import com.renrinia.uclick.domain.AccountInfo;
import com.renrinia.uclick.domain.NobodyInfo;
import com.renrinia.uclick.domain.myweibo.WeMessageWarnVo;
import com.renrinia.uclick.interactor.realize.InfoInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class InfoPresenter {

	IHomeView iView;
	private final InfoInteractor interactor;
	IModifyNameView iModifyNameView;
	IModifyBithdayView iModifyBithdayView;

	public InfoPresenter(IHomeView iView){
		this.iView = iView;
		interactor = new InfoInteractor();
	}

	/**
	 * Progress is shown before the request starts, and both callback paths hide it. A network
	 * error toasts a fixed message, and a server failure toasts the server's message.
	 */
	public void requestCutCard(String carNo) {
		iView.showProgress("");
		interactor.requestCutCard(carNo,new ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
					iView.hideProgress();
					ToastUtil.showSingtonToast("网络连接失败");
			}

			@Override
			public void onResponse(Object orderNoVo) {

				ResultModel resultModel = (ResultModel)orderNoVo;
				iView.hideProgress();
				if(resultModel.isSuccess()){
					iView.setCutCard();
				}else{
					ToastUtil .showSingtonToast(resultModel.getErrorMsg());
				}
			}
		});
	}

	/**
	 * This constructor sets only iModifyNameView, so only requsetModifyName has a view to report
	 * to.
	 */
	public InfoPresenter(IModifyNameView iModifyNameView){
		this.iModifyNameView = iModifyNameView;
		interactor = new InfoInteractor();
	}
	/**
	 * The birthday and gender requests both report to the view stored here.
	 */
	public InfoPresenter(IModifyBithdayView iModifyBithdayView){
		this.iModifyBithdayView = iModifyBithdayView;
		interactor = new InfoInteractor();
	}



	/**
	 * Failures are silent: errors do nothing, and an unsuccessful result never reaches the view.
	 */
	public void requestSocialMessage(String beReplyId) {
		interactor.requestSocialMessage(beReplyId,new ResultCallback<WeMessageWarnVo>() {
			@Override
			public void onError(Request request, Exception e) {
			}

			@Override
			public void onResponse(Object weMessageVo) {

				ResultModel resultModel = (ResultModel)weMessageVo;
				if(resultModel.isSuccess()){
					WeMessageWarnVo object = (WeMessageWarnVo) resultModel.getObject();
					iView.setSocialMessage(object);
				}
			}
		});
	}
	/**
	 * Progress here comes from the onBefore and onAfter hooks, not from an explicit call before
	 * the request. onError also hides it.
	 */
	public void requsetInfo() {
		interactor.requestAccountInfo(new ResultCallback<AccountInfo>() {
			@Override
			public void onError(Request request, Exception e) {
				iView.hideProgress();
			}

			@Override
			public void onAfter() {
				super.onAfter();
				iView.hideProgress();
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				iView.showProgress("");
			}

			@Override
			public void onResponse(Object filedata) {

				ResultModel resultModel = (ResultModel)filedata;
				if(resultModel.isSuccess()){
					AccountInfo object = (AccountInfo)resultModel.getObject();
					iView.setAccountInfo(object);
				}
			}
		});

	}
	/**
	 * The name is final so the callback can echo back the value that was sent, rather than a value
	 * read from the server. Network errors are ignored, and server failures show a long toast.
	 */
	public void requsetModifyName(final String name) {
		interactor.requestModifyName(name,new ResultCallback<NobodyInfo>() {
			@Override
			public void onError(Request request, Exception e) {
			}
			@Override
			public void onResponse(Object user) {
				ResultModel resultModel = (ResultModel)user;
				if(resultModel.isSuccess()){
					iModifyNameView.setModifyName(name);
				}else{
						ToastUtil.showLongToast(resultModel.getErrorMsg());
				}
			}
		});
	}
	public void requsetModifyBirthday(final String Birthday) {

		interactor.requestModifyBirthday(Birthday,new ResultCallback<NobodyInfo>() {
			@Override
			public void onError(Request request, Exception e) {
			}
			@Override
			public void onResponse(Object user) {
				ResultModel resultModel = (ResultModel)user;
				if(resultModel.isSuccess()){
					// The true flag is always passed from here, because failures take the toast
					// branch instead.
					iModifyBithdayView.setModifyBithday(true,Birthday);
				}else{
					ToastUtil .showLongToast(resultModel.getErrorMsg());

				}
			}
		});
	}
	/**
	 * On success the view gets the gender string exactly as it was sent. This method needs the
	 * presenter built with IModifyBithdayView.
	 */
	public void requestModifyGender(final String gender){
		interactor.requestModifyGender(gender, new ResultCallback<NobodyInfo>() {
			@Override
			public void onError(Request request, Exception e) {
			}

			@Override
			public void onResponse(Object user) {
				ResultModel resultModel = (ResultModel)user;
				if(resultModel.isSuccess()){
					iModifyBithdayView.setModifyGender(gender);

				}else{
					ToastUtil .showLongToast(resultModel.getErrorMsg());
				}
			}
		});

	}

}
