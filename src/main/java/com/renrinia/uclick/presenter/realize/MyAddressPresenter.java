/*
 * Sends address requests through MyAddressInteractor. One constructor serves IMyAddressView and
 * the other serves IBlueListView. Each constructor stores only its own view. requestBlueAddress
 * reports to IBlueListView, and every other method reports to IMyAddressView. Two methods show
 * progress explicitly and hide it in both callback paths. The others rely on the onBefore and
 * onAfter hooks.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.customtab.BlueAddrListVo;
import com.renrinia.uclick.activity.customtab.IBlueListView;
import com.renrinia.uclick.activity.view.IMyAddressView;
import com.renrinia.uclick.domain.MyAddressBean;
import com.renrinia.uclick.domain.NobodyInfo;
import com.renrinia.uclick.interactor.realize.MyAddressInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class MyAddressPresenter {

	IMyAddressView iView;
	private final MyAddressInteractor interactor;
	IBlueListView mIBlueListView;

	public MyAddressPresenter(IMyAddressView iView){
		this.iView = iView;
		interactor = new MyAddressInteractor();
	}
	public MyAddressPresenter(IBlueListView iBlueListView){
		this.mIBlueListView = iBlueListView;
		interactor = new MyAddressInteractor();
	}
	/**
	 * Progress is shown synchronously, before the request is queued. onResponse hides it before
	 * checking success, so every outcome clears it.
	 */
	public void requestAddByBlue(String orderId) {
		iView.showProgress("");
		interactor.requestAddByBlue(orderId,new ResultCallback<MyAddressBean>() {
			@Override
			public void onError(Request request, Exception e) {
				iView.hideProgress();
			}



			@Override
			public void onResponse(Object putAddressInfoA) {

				iView.hideProgress();
				ResultModel resultModel = (ResultModel)putAddressInfoA;
				if(resultModel.isSuccess()){
					MyAddressBean object = (MyAddressBean)resultModel.getObject();
					iView.setMyAddressInfo(object);
				}else{
						ToastUtil .showShortToast(resultModel.getErrorMsg());
				}
			}
		});
	}

	/**
	 * This reports to mIBlueListView, so it needs the presenter built with IBlueListView.
	 */
	public void requestBlueAddress(String userId) {
		mIBlueListView.showProgress("");
		interactor.requestBlueAddress(userId,new ResultCallback<BlueAddrListVo>() {
			@Override
			public void onError(Request request, Exception e) {
				mIBlueListView.hideProgress();
			}


			@Override
			public void onResponse(Object putAddressInfoA) {

				mIBlueListView.hideProgress();
				ResultModel resultModel = (ResultModel)(putAddressInfoA);
				if(resultModel.isSuccess()){
					BlueAddrListVo object = (BlueAddrListVo)resultModel.getObject();
					mIBlueListView.setBlueList(object);

				}else{
						ToastUtil .showShortToast(resultModel.getErrorMsg());
				}
			}
		});
	}
	/**
	 * The page number is sent as its decimal string, so 3 becomes "3". On a network error or an
	 * unsuccessful result, setMyAddressInfo receives null. The view must handle null, for example
	 * by clearing or ending a load.
	 */
	public void requsetNewOrderData(final int page) {
		interactor.requestMyAddressData(page+"",new ResultCallback<MyAddressBean>() {
			@Override
			public void onError(Request request, Exception e) {
					iView.setMyAddressInfo(null);
					ToastUtil.showShortToast("系统错误");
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
			public void onResponse(Object datainfo) {

				ResultModel resultModel = (ResultModel)datainfo;
				if(resultModel.isSuccess()){
					MyAddressBean object = (MyAddressBean)resultModel.getObject();
					iView.setMyAddressInfo(object);
				}else{
					iView.setMyAddressInfo(null);
					ToastUtil.showShortToast(resultModel.getErrorMsg());
				}
			}
		});

	}
	/**
	 * A successful delete only calls setDeleteAddress, so the view itself has to refresh its list.
	 * Network errors toast a generic message.
	 */
	public void requsetDeleteAddr(final String addr) {
		interactor.requestForDeleteAddr(addr,new ResultCallback<NobodyInfo>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtil.showShortToast("系统错误");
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
			public void onResponse(Object datainfo) {

				ResultModel resultModel = (ResultModel)datainfo;
				if(resultModel.isSuccess()){
					iView.setDeleteAddress();
				}else{
						ToastUtil .showShortToast(resultModel.getErrorMsg());
				}
			}
		});
	}
}
