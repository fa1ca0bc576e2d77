/*
 * Loads shop information and passes the ShopInfo payload to the view on success. It manages the
 * progress indicator itself, without onBefore and onAfter.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.ISelectShopView;
import com.renrinia.uclick.domain.ShopInfo;
import com.renrinia.uclick.interactor.realize.SelectShopInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

import okhttp3.Request;

public class SelectShopPresenter {

    final ISelectShopView iView;

    private final SelectShopInteractor selectInteractor;

    public SelectShopPresenter(ISelectShopView iView1)
    {
        iView = iView1;
        selectInteractor = new SelectShopInteractor();
    }

    public void requsetShopImages()
    {
        // Progress is shown before the request is queued and hidden in onError and at the end of
        // onResponse, so both outcomes close it.
        iView.showProgress("");
        selectInteractor.requestShopInfos(new ResultCallback<ShopInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                iView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                ResultModel js = (ResultModel)response;
                if(js.isSuccess())
                {
                    ShopInfo shopInfo = (ShopInfo)js.getObject();
                    iView.setShopInfo(shopInfo);
                }
                // This also runs after the success branch. On a failure it is the only effect,
                // since no toast is shown.
                iView.hideProgress();
            }
        });
    }
}
