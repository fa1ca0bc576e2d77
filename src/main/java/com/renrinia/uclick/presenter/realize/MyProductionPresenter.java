/*
 * Loads the user's paged production list through MyProductioninter and fills IMyPrView with it.
 * Progress is shown before the request and hidden on every outcome. Page 1 replaces the view's
 * data, and later pages are appended.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.activity.view.IMyPrView;
import com.renrinia.uclick.domain.MyProduInfo;
import com.renrinia.uclick.interactor.realize.MyProductioninter;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

import okhttp3.Request;

public class MyProductionPresenter {

    IMyPrView iMyPrView;
    private final MyProductioninter myi;

    public MyProductionPresenter(IMyPrView iMyPrView) {
        this.iMyPrView = iMyPrView;
        myi = new MyProductioninter();
    }

    /**
     * pageNum is final so the callback can tell whether to replace or append. For example, page 1
     * calls setPrData and page 2 calls addPrData. pageLimt is passed through unchanged.
     */
    public void getMyProductionList(final int pageNum, String pageLimt) {
        iMyPrView.showProgress("");
        myi.requestMyProduction(pageNum, pageLimt, new ResultCallback<MyProduInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                iMyPrView.hideProgress();
            }
            @Override
            public void onResponse(Object productionInfo) {

                ResultModel resultModel = (ResultModel) productionInfo;
                if (resultModel.isSuccess()) {
                    MyProduInfo object = (MyProduInfo) resultModel.getObject();
                    if (pageNum == 1) {
                        iMyPrView.setPrData(object.listMyWorks);
                    } else {
                        iMyPrView.addPrData(object.listMyWorks);
                    }
                }
                // This runs whether or not the result succeeded. An unsuccessful result just hides
                // progress, with no data and no message.
                iMyPrView.hideProgress();
            }
        });
    }

}
