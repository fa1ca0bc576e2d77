/*
 * Presents WbMessageInteractor results to three view roles: message detail and comments,
 * following, and deleting a post. Each constructor sets one view, and each method calls only its
 * own view, so a presenter built for IFollowView can only use requestGuanZhu. Methods other than
 * requestSR show progress and hide it on both the error and response paths. The cast bean is
 * passed to the view only when the ResultModel reports success.
 */
package com.renrinia.uclick.presenter.myweibo;

import com.renrinia.uclick.activity.view.myweibo.IDeleteWbView;
import com.renrinia.uclick.activity.view.myweibo.IFollowView;
import com.renrinia.uclick.activity.view.myweibo.IWbMessageView;
import com.renrinia.uclick.domain.WbMessageDetaiVo;
import com.renrinia.uclick.domain.myweibo.WbCommentVo;
import com.renrinia.uclick.interactor.myweibo.WbMessageInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

import okhttp3.Request;

public class WeMessagePresenter {

    private IWbMessageView iWbMessageView;
    private IFollowView iFollowView;
    private IDeleteWbView iDeleteWbView;

    /**
     * Created at declaration, so every constructor gets an interactor without setting one up
     * itself.
     */
    private WbMessageInteractor mWbMessageInteractor
            = new WbMessageInteractor();

    public WeMessagePresenter(IFollowView iFollowView) {
        this.iFollowView = iFollowView;
    }

    public WeMessagePresenter(IWbMessageView iWbMessageView) {
        this.iWbMessageView = iWbMessageView;
    }

    public WeMessagePresenter(IDeleteWbView iDeleteWbView) {
        this.iDeleteWbView = iDeleteWbView;
    }

    /**
     * requestSB and requestSR both target iWbMessageView. Every page loaded here goes to
     * setMessageData, because this method has no page-1 branch.
     */
    public void requestSB(final String pageNum, String behaviorType, String beReplyId){
        iWbMessageView.showProgress("");
        mWbMessageInteractor.requestSB(pageNum, behaviorType, beReplyId,
                new ResultCallback<WbMessageDetaiVo>() {
            @Override
            public void onError(Request request, Exception e) {
                iWbMessageView.hideProgress();
            }
            @Override
            public void onResponse(Object response) {
                iWbMessageView.hideProgress();
                ResultModel responseModel = (ResultModel) response;
                if (responseModel.isSuccess()){
                    WbMessageDetaiVo data = (WbMessageDetaiVo) responseModel.getObject();
                    iWbMessageView.setMessageData(data);
                }
            }
        });
    }

    /**
     * Loads the comment list without showing progress. An error makes no view call, and on success
     * the WbCommentVo goes to setCommentList.
     */
    public void requestSR(String pageNum, String beReplyId){
        mWbMessageInteractor.requestSR(pageNum, beReplyId, new ResultCallback<WbCommentVo>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                ResultModel responseModel = (ResultModel) response;
                if (responseModel.isSuccess()){
                    WbCommentVo data = (WbCommentVo) responseModel.getObject();
                    iWbMessageView.setCommentList(data);
                }
            }
        });

    }

    /**
     * id, followType and hasFollow are forwarded unchanged. setFollowResult takes no argument, so
     * the String body is never read.
     */
    public void requestGuanZhu(String id, String followType, boolean hasFollow){
        iFollowView.showProgress("");
        mWbMessageInteractor.requestGuanZhu(id, followType, hasFollow,
                new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        iFollowView.hideProgress();
                    }

                    @Override
                    public void onResponse(Object response) {
                        iFollowView.hideProgress();
                        ResultModel model = (ResultModel) response;
                        if (model.isSuccess()){
                            iFollowView.setFollowResult();
                        }
                    }
                });
    }

    /**
     * The cast to ResultModel is inline. deleteResult runs only on success, and a failed result
     * only hides progress.
     */
    public void requestDeleteWb(String id){
        iDeleteWbView.showProgress("");
        mWbMessageInteractor.requestDeleteWb(id, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                iDeleteWbView.hideProgress();
            }
            @Override
            public void onResponse(Object response) {
                iDeleteWbView.hideProgress();
                if (((ResultModel)response).isSuccess()){
                    iDeleteWbView.deleteResult();
                }
            }
        });
    }
}
