/*
 * Drives the order comment screen: loading an existing comment, loading comment message data and
 * submitting a new comment. All three go through one CommentOrderInter created in the constructor
 * and report to the single OrderCommentView passed there. Each callback casts the response to
 * ResultModel and branches on isSuccess. Every network error hides progress and shows a
 * connection-failed toast.
 */
package com.renrinia.uclick.presenter;

import com.renrinia.uclick.activity.view.EXP.OrderCommentView;
import com.renrinia.uclick.domain.CommentMessageVo;
import com.renrinia.uclick.domain.CommentedVo;
import com.renrinia.uclick.interactor.EXP.CommentOrderInter;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.ToastUtil;

import okhttp3.Request;

public class CommentOrderPresenter {
    private CommentOrderInter commentOrderInter;
    private OrderCommentView mOrderCommentView;

    public CommentOrderPresenter(OrderCommentView mOrderCommentView){
        commentOrderInter = new CommentOrderInter();
        this.mOrderCommentView = mOrderCommentView;
    }

    /**
     * Hides progress in every outcome. A non-success response shows a generic busy-please-retry
     * toast rather than the server's own error message.
     */
    public void requestComment(String id) {
        commentOrderInter.requestComment(
                id, new ResultCallback<CommentedVo>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mOrderCommentView.hideProgress();
                        ToastUtil.showLongToast("网络连接失败");
                    }

                    @Override
                    public void onResponse(Object response) {
                        ResultModel rm = (ResultModel) response;

                        if (rm.isSuccess()) {
                            mOrderCommentView.hideProgress();
                            CommentedVo orderDetailsListVo = (CommentedVo) rm.getObject();
                            mOrderCommentView.setComment(orderDetailsListVo);
                        } else {
                            mOrderCommentView.hideProgress();
                            ToastUtil.showLongToast("系统繁忙请重试");
                        }
                    }
                });
    }

    /**
     * A non-success response only hides the progress, so the view keeps whatever comment message
     * it already had.
     */
    public void requestCommentMessage() {
        commentOrderInter.requestCommentMessage(new ResultCallback<CommentMessageVo>() {

            @Override
            public void onError(Request request, Exception e) {
                mOrderCommentView.hideProgress();
                ToastUtil.showLongToast("网络连接失败");
            }

            @Override
            public void onResponse(Object response) {
                ResultModel rm = (ResultModel) response;

                if (rm.isSuccess()) {
                    CommentMessageVo commentMessageVo = (CommentMessageVo) rm.getObject();
                    mOrderCommentView.setCommentMessage(commentMessageVo);
                } else {
                    mOrderCommentView.hideProgress();
                }
            }
        });
    }

    /**
     * The six text fields are sent as given. On success a submitted toast appears before the
     * view's submitComment is called. A non-success response only shows a submission-failed toast
     * and leaves progress untouched.
     */
    public void requestAddComment(String comment, String orderId,
                                  String serverComment, String serverCommentDetail, String starComment, String starCommentDetail) {
        commentOrderInter.requestAddComment(
                comment, orderId,
                serverComment, serverCommentDetail, starComment, starCommentDetail, new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        mOrderCommentView.hideProgress();
                        ToastUtil.showLongToast("网络连接失败");
                    }

                    @Override
                    public void onResponse(Object response) {
                        ResultModel rm = (ResultModel) response;

                        if (rm.isSuccess()) {
                            ToastUtil.showLongToast("提交成功");
                            mOrderCommentView.submitComment();
                        } else {
                            ToastUtil.showLongToast("提交失败");
                        }
                    }
                });
    }
}
