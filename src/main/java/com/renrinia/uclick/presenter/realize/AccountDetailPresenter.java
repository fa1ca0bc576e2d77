/*
 * Loads one page of account detail records through AccountDetailInteractor and hands a successful
 * result to the IAccDetailView. The view's progress indicator is shown in the callback's onBefore
 * and hidden in onAfter. A transport error shows a long network toast, and a server-reported
 * failure shows its error message in a short toast.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IAccDetailView;
import com.renrinia.uclick.domain.AccountDetailInfo;
import com.renrinia.uclick.interactor.realize.AccountDetailInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class AccountDetailPresenter{

    IAccDetailView iView;
    private AccountDetailInteractor interactor;

    public AccountDetailPresenter(IAccDetailView iView) {
        this.iView = iView;
        interactor = new AccountDetailInteractor();
    }


    /**
     * The page number is sent as its decimal string, so page 3 becomes "3". The interactor is
     * rebuilt here if the field is null.
     */
    public void requestDetail(int page){
        String nextPage = page+"";
        if(interactor == null) interactor = new AccountDetailInteractor();
        interactor.requestDetail(nextPage, new ResultCallback<AccountDetailInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showLongToast("网络状况欠佳, 请检查网络");
            }

            @Override
            public void onResponse(Object response) {
                ResultModel reponseModel = (ResultModel) response;
                // setInfo always receives true here, and the payload is cast to AccountDetailInfo,
                // the callback's own type argument.
                if(reponseModel.isSuccess())iView.setInfo(true, (AccountDetailInfo) reponseModel.getObject());
                else
                    ToastUtil.showShortToast(reponseModel.getErrorMsg());
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                iView.showProgress("");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                iView.hideProgress();
            }
        });
    }

}
