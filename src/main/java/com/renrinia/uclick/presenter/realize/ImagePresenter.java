/*
 * Uploads a file to a given URL through BaseInteractor and reports the outcome to the image-upload
 * view. The upload goes out with a ResultCallback. On a successful ResultModel it shows a toast
 * and passes the uploaded object's weedfis value to the view. Server-side failures toast the
 * server's message, while transport errors are only logged.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IImageUpView;
import com.renrinia.uclick.domain.ImageUploadBean;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.ToastUtil;

import java.io.File;

import okhttp3.Request;

public class	ImagePresenter{

	IImageUpView iView;
	private final BaseInteractor interactor;

	public ImagePresenter(IImageUpView iView){
		this.iView = iView;
		interactor = new BaseInteractor();
		
	}
	public void requestForUploadImage(File file,String url){
		LogUtil.d("jacky_upload_file",url);
		// The callback is typed for ImageUploadBean, but onResponse receives a ResultModel
		// wrapper, and the bean is read from that wrapper.
		interactor.PostWithFile(file, url, new ResultCallback<ImageUploadBean>() {
			@Override
			public void onError(Request request, Exception e) {
				LogUtil.d("jacky_error_A");
			}

			@Override
			public void onResponse(Object imageGsonVo) {
				ResultModel resultModel = (ResultModel)imageGsonVo;
				if(resultModel.isSuccess()){

					ToastUtil.showShortToast("修改头像成功");
					ImageUploadBean object = (ImageUploadBean)resultModel.getObject();
					// The view only gets the weedfis field, not the whole bean.
					iView.setInfo(object.weedfis);
				}else{
					ToastUtil .showShortToast(resultModel.getErrorMsg());
					LogUtil.d("jacky_error");
				}
			}
		});
	}


}
