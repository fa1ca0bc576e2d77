/*
 * Sends product-making and purchase requests through MakeFoodRealize. Each constructor sets one
 * view. Most methods report to IMakeFoodView, while requestZpGm reports to IMyPrView. requestSnGm
 * and requestZpGm send the same requestGm call and differ only in which view they drive and in
 * toast length. Where onBefore and onAfter are overridden, progress is shown when the request
 * starts and hidden when it finishes.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IMakeFoodView;
import com.renrinia.uclick.activity.view.IMyPrView;
import com.renrinia.uclick.domain.YogMakeFoodGwc;
import com.renrinia.uclick.domain.YogOrderListInfo;
import com.renrinia.uclick.domain.YoghourtInfo;
import com.renrinia.uclick.interactor.realize.MakeFoodRealize;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class MakeFoodPresenter {

	IMakeFoodView iMakeFoodView;
	private final MakeFoodRealize makeFoodRealize;
	IMyPrView iMyPrView;

	public MakeFoodPresenter(IMakeFoodView iMakeFoodView){
		this.iMakeFoodView = iMakeFoodView;
		makeFoodRealize = new MakeFoodRealize();
	}
	public MakeFoodPresenter(IMyPrView iMyPrView){
		this.iMyPrView = iMyPrView;
		makeFoodRealize = new MakeFoodRealize();
	}
	/**
	 * This looks up product info by serial number. requestNewSN feeds the same SetMakeFoodInfo
	 * view method, so both paths render the same way.
	 */
	public void requsetSNInfo(String sn) {
		makeFoodRealize.requestSNInfo(sn,new ResultCallback<YoghourtInfo>() {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				iMakeFoodView.showProgress("");
			}

			@Override
			public void onError(Request request, Exception e) {
				// Network errors toast the exception's text, not a fixed message.
				ToastUtil .showShortToast(e.toString());
			}

			@Override
			public void onAfter() {
				iMakeFoodView.hideProgress();
			}

			@Override
			public void onResponse(Object yoghourtInfo) {

				ResultModel resultModel = (ResultModel)yoghourtInfo;
				if(resultModel.isSuccess()){
					YoghourtInfo object = (YoghourtInfo) resultModel.getObject();
					iMakeFoodView.SetMakeFoodInfo(object);
				}else{
						ToastUtil .showShortToast(resultModel.getErrorMsg());
				}
			}
		});
	}
	public void requestNewSN(String merchantId,String productId) {
		makeFoodRealize.requestNewSn(merchantId,productId,new ResultCallback<YoghourtInfo>() {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				iMakeFoodView.showProgress("");
			}

			@Override
			public void onError(Request request, Exception e) {
				ToastUtil .showShortToast(e.toString());
			}

			@Override
			public void onAfter() {
				iMakeFoodView.hideProgress();
			}

			@Override
			public void onResponse(Object yoghourtInfo) {

				ResultModel resultModel = (ResultModel)yoghourtInfo;
				if(resultModel.isSuccess()){
					YoghourtInfo object = (YoghourtInfo) resultModel.getObject();
					iMakeFoodView.SetMakeFoodInfo(object);
				}else{
						ToastUtil .showShortToast(resultModel.getErrorMsg());
				}
			}
		});
	}
	/**
	 * Only a successful result that carries a non-null orderId moves the view on to enterGm. A
	 * success without an orderId does nothing.
	 */
	public void requestSnGm(YogMakeFoodGwc yogMakeFoodGwc) {
		makeFoodRealize.requestGm(yogMakeFoodGwc,new ResultCallback<YogOrderListInfo>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtil .showLongToast(e.toString());
			}

			@Override
			public void onAfter() {
				super.onAfter();
				iMakeFoodView.hideProgress();
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				iMakeFoodView.showProgress("");
			}

			@Override
			public void onResponse(Object yogMakeFood) {

				ResultModel resultModel = (ResultModel)yogMakeFood;
				if(resultModel.isSuccess()){
					YogOrderListInfo yogOrderListInfo =(YogOrderListInfo)resultModel.getObject();
					if(yogOrderListInfo.orderId!=null){
						iMakeFoodView.enterGm(yogOrderListInfo.orderId);
					}
				}else{
						ToastUtil .showLongToast(resultModel.getErrorMsg());
				}
			}
		});
	}
	/**
	 * No progress is shown here, but it is hidden on every outcome. An unsuccessful result just
	 * hides it, with no toast.
	 */
	public void requestSnGwc(YogMakeFoodGwc yogMakeFoodGwc) {

		makeFoodRealize.requestGwc(yogMakeFoodGwc, new ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
					iMakeFoodView.hideProgress();
			}

			@Override
			public void onResponse(Object makeFoodGwc) {
				ResultModel resultModel = (ResultModel)makeFoodGwc;
				if(resultModel.isSuccess()){
					iMakeFoodView.enterGwc();
				}
				iMakeFoodView.hideProgress();

			}
		});
	}
	/**
	 * This is the same order request as requestSnGm, but it reports to IMyPrView. So it needs the
	 * presenter built with that view.
	 */
	public void requestZpGm(YogMakeFoodGwc yogMakeFoodGm){
		makeFoodRealize.requestGm(yogMakeFoodGm, new ResultCallback<YogOrderListInfo>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtil .showShortToast(e.toString());
			}

			@Override
			public void onAfter() {
				super.onAfter();
				iMyPrView.hideProgress();
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				iMyPrView.showProgress("");
			}

			@Override
			public void onResponse(Object yogMakeFood) {

				ResultModel resultModel = (ResultModel)yogMakeFood;
				if(resultModel.isSuccess()){
					YogOrderListInfo yogOrderListInfo =(YogOrderListInfo)resultModel.getObject();
					if(yogOrderListInfo.orderId!=null){
						String orderId = yogOrderListInfo.orderId;
						iMyPrView.enterGm(orderId);
					}
				}else{
						ToastUtil .showShortToast(resultModel.getErrorMsg());
				}
			}
		});
	}

}
