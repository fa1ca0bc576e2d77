/*
 * Drives three order actions through UseCitySendInteractor. requestBlueSend and requestUseCiySend
 * take an order number and an address id, while requestCancelCitySend takes only the order number.
 * All three use the same callback: progress is shown in onBefore and hidden in onAfter, and a
 * failed request toasts a generic system-error message. A successful ResultModel triggers
 * RefreshUseCitySend, and any other result toasts the server's error message.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IUseCitySendView;
import com.renrinia.uclick.domain.NobodyInfo;
import com.renrinia.uclick.interactor.realize.UseCitySendInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class UseCitySendPresenter {

  IUseCitySendView iView;

  private final UseCitySendInteractor interactor;

  public UseCitySendPresenter(IUseCitySendView iView) {
    this.iView = iView;
    interactor = new UseCitySendInteractor();
  }

  /**
   * Only the interactor method differs from requestUseCiySend and the view reaction is identical.
   * After any successful action the view reloads through RefreshUseCitySend rather than receiving
   * data here.
   */
  public void requestBlueSend(String orderNumbler,String addrId) {
    interactor.requestBlueSend(orderNumbler,addrId, new ResultCallback<NobodyInfo>() {
      @Override
      public void onError(Request request, Exception e) {
          // A request failure shows a fixed message and no detail from the exception.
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
      public void onResponse(Object response) {
        ResultModel resultModel = (ResultModel) response;
        if(resultModel.isSuccess()){
          iView.RefreshUseCitySend();
        }else{
          ToastUtil.showShortToast(resultModel.getErrorMsg());
        }
      }
    });
  }


  public void requestUseCiySend(String orderNumbler,String addrId) {
    interactor.requestUseCitySend(orderNumbler,addrId, new ResultCallback<NobodyInfo>() {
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
      public void onResponse(Object response) {
        ResultModel resultModel = (ResultModel) response;
        if(resultModel.isSuccess()){
          iView.RefreshUseCitySend();
        }else{
          ToastUtil.showShortToast(resultModel.getErrorMsg());
        }
      }
    });
  }

  /**
   * This action needs no address id. The same refresh-on-success and toast-on-failure handling
   * applies.
   */
  public void requestCancelCitySend(String orderNumbler) {
    interactor.requestCancelCitySend(orderNumbler, new ResultCallback<NobodyInfo>() {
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
      public void onResponse(Object response) {
        ResultModel resultModel = (ResultModel) response;
        // The NobodyInfo payload is not read here; only the success flag decides between
        // refreshing and toasting.
        if(resultModel.isSuccess()){
          iView.RefreshUseCitySend();
        }else{
          ToastUtil.showShortToast(resultModel.getErrorMsg());
        }
      }
    });
  }
}
