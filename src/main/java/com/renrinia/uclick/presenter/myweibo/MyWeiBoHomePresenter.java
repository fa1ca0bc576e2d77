/*
 * Fronts MyWeiBoInteractor for several weibo screens. Each constructor stores exactly one view
 * interface and creates its own interactor, and each request method talks to one of those views. A
 * request shows progress, hands a ResultCallback to the interactor, and on response hides progress
 * and casts the response to ResultModel. Only on success is the object cast to the expected bean
 * and pushed to the view. Paged requests send page "1" to a set method and any other page to an
 * add method, while errors and unsuccessful results only hide progress.
 */
package com.renrinia.uclick.presenter.myweibo;

import com.renrinia.uclick.activity.view.myweibo.IIndexTextDataView;
import com.renrinia.uclick.activity.view.myweibo.IQueryFollowedView;
import com.renrinia.uclick.activity.view.myweibo.IWbDetailsView;
import com.renrinia.uclick.domain.myweibo.ChangedCommendVo;
import com.renrinia.uclick.domain.myweibo.IndexTextVo;
import com.renrinia.uclick.domain.myweibo.LabelDataVO;
import com.renrinia.uclick.domain.myweibo.QueryFolloweVo;
import com.renrinia.uclick.domain.myweibo.UserDataVo;
import com.renrinia.uclick.domain.myweibo.WbDetailsVo;
import com.renrinia.uclick.domain.myweibo.WbSeek2VO;
import com.renrinia.uclick.domain.myweibo.WeiBoGzMessage;
import com.renrinia.uclick.domain.myweibo.WeiBoHomeInfo;
import com.renrinia.uclick.fragment.myweibo.view.IMyUserDataView;
import com.renrinia.uclick.fragment.myweibo.view.IWbSeek2View;
import com.renrinia.uclick.fragment.myweibo.view.IWeiBoGzMessage;
import com.renrinia.uclick.fragment.myweibo.view.ReWBView;
import com.renrinia.uclick.interactor.myweibo.MyWeiBoInteractor;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

import okhttp3.Request;

public class MyWeiBoHomePresenter {
    private MyWeiBoInteractor mInteractor;
    /**
     * Only the view field matching the constructor that was used is non-null. A method that
     * targets a different view dereferences null, so callers must use only the methods belonging
     * to the view they passed in.
     */
    private ReWBView mReWBView;
    private IWeiBoGzMessage iWeiBoGzMessage;
    private IQueryFollowedView mIQueryFollowedView;
    private IIndexTextDataView mTextDataView;
    private IMyUserDataView mIMyUserDataView;
    private IWbDetailsView iWbDetailsView;
    private IWbSeek2View mIWbSeek2View;

    /**
     * The constructors are chosen by the static type of the argument. If a view implements two of
     * these interfaces, the call is ambiguous and will not compile without a cast to pick one
     * overload.
     */
    public MyWeiBoHomePresenter(ReWBView rewbView) {
        mInteractor = new MyWeiBoInteractor();
        mReWBView = rewbView;
    }

    public MyWeiBoHomePresenter(IWeiBoGzMessage gzMessage) {
        iWeiBoGzMessage = gzMessage;
        mInteractor = new MyWeiBoInteractor();
    }

    public MyWeiBoHomePresenter(IMyUserDataView mIMyUserDataView) {
        mInteractor = new MyWeiBoInteractor();
        this.mIMyUserDataView = mIMyUserDataView;
    }

    public MyWeiBoHomePresenter(IIndexTextDataView mTextDataView) {
        mInteractor = new MyWeiBoInteractor();
        this.mTextDataView = mTextDataView;
    }

    public MyWeiBoHomePresenter(IWbSeek2View mIWbSeek2View) {
        mInteractor = new MyWeiBoInteractor();
        this.mIWbSeek2View = mIWbSeek2View;
    }

    public MyWeiBoHomePresenter(IWbDetailsView iWbDetailsView) {
        mInteractor = new MyWeiBoInteractor();
        this.iWbDetailsView = iWbDetailsView;
    }

    public MyWeiBoHomePresenter(IQueryFollowedView mIQueryFollowedView) {
        mInteractor = new MyWeiBoInteractor();
        this.mIQueryFollowedView = mIQueryFollowedView;
    }

    /**
     * pageNum is final so the anonymous callback can read it. It is compared as a string, so only
     * exactly "1" reaches setReData. For example, a first load with "1" calls setReData, a later
     * load with "2" calls addData, and null or "01" also go to addData.
     */
    public void requestHomeData(final String pageNum) {
        mReWBView.showProgress("");
        mInteractor.requestWeiBoHome(pageNum, new ResultCallback<WeiBoHomeInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                mReWBView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                mReWBView.hideProgress();
                ResultModel res = (ResultModel) response;
                if (res.isSuccess()) {
                    WeiBoHomeInfo data = (WeiBoHomeInfo) res.getObject();
                    if ("1".equals(pageNum)) {
                        mReWBView.setReData(data);
                    } else {
                        mReWBView.addData(data);
                    }
                }
            }
        });
    }

    /**
     * followId, followType and hasFollow are passed to the interactor unchanged. The String result
     * body is never read; success only triggers hideTuijian on the same view that requestHomeData
     * uses.
     */
    public void requestGuanZhu(String followId, String followType, boolean hasFollow) {
        mReWBView.showProgress("");
        mInteractor.requestGuanZhu(followId, followType, hasFollow, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                mReWBView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                mReWBView.hideProgress();
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    mReWBView.hideTuijian();
                }
            }
        });
    }

    /**
     * Needs the IWeiBoGzMessage constructor. It uses the same page rule as requestHomeData: "1"
     * goes to setWeiBoGzMessage and any other value goes to addMessageData.
     */
    public void requestGzMessage(final String pageNum) {
        iWeiBoGzMessage.showProgress("");
        mInteractor.requestGzMessage(pageNum, new ResultCallback<WeiBoGzMessage>() {
            @Override
            public void onError(Request request, Exception e) {
                iWeiBoGzMessage.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                iWeiBoGzMessage.hideProgress();
                ResultModel res = (ResultModel) response;
                if (res.isSuccess()) {
                    WeiBoGzMessage data = (WeiBoGzMessage) res.getObject();
                    if ("1".equals(pageNum)) {
                        iWeiBoGzMessage.setWeiBoGzMessage(data);
                    } else {
                        iWeiBoGzMessage.addMessageData(data);
                    }
                }
            }
        });
    }

    /**
     * Each page of label data is handed to setLabelData; the view knows which page it asked for.
     */
    public void requestLabelData(String separate, String name, String id, String pageNum) {
        // Shares mIMyUserDataView with requestUserData, so one presenter built for that view
        // serves both label and image requests. Unlike that method, the page is not used here to
        // choose between set and add.
        mIMyUserDataView.showProgress("");
        mInteractor.requestLabelData(separate, name, id, pageNum, new ResultCallback<LabelDataVO>() {
            @Override
            public void onError(Request request, Exception e) {
                mIMyUserDataView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                mIMyUserDataView.hideProgress();
                ResultModel res = (ResultModel) response;
                if (res.isSuccess()) {
                    LabelDataVO data = (LabelDataVO) res.getObject();
                    mIMyUserDataView.setLabelData(data);
                }
            }
        });
    }

    /**
     * Routing depends on both arguments. On page "1", separate "created" goes to setCreatedData,
     * and any other separate, including null, goes to setHotData. On later pages, addData receives
     * separate so the view can pick the list; for example, ("hot", id, "3") calls addData(data,
     * "hot").
     */
    public void requestIndexTextData(final String separate, String id, final String pageNum) {
        mTextDataView.showProgress("");
        mInteractor.requestIndexTextData(separate, id, pageNum, new ResultCallback<IndexTextVo>() {
            @Override
            public void onError(Request request, Exception e) {
                mTextDataView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                mTextDataView.hideProgress();
                ResultModel res = (ResultModel) response;
                if (res.isSuccess()) {
                    IndexTextVo data = (IndexTextVo) res.getObject();
                    if ("1".equals(pageNum)) {
                        if ("created".equals(separate)) {
                            mTextDataView.setCreatedData(data);
                        } else {
                            mTextDataView.setHotData(data);
                        }
                    } else {
                        mTextDataView.addData(data, separate);
                    }
                }
            }
        });
    }

    /**
     * pageNum comes first here but last in requestLabelData, so argument order matters when
     * calling either one. Page "1" goes to setImagesData and other pages go to addImagesData.
     */
    public void requestUserData(final String pageNum, String separate, String id) {
        mIMyUserDataView.showProgress("");
        mInteractor.requestUserData(pageNum, separate, id, new ResultCallback<UserDataVo>() {
            @Override
            public void onError(Request request, Exception e) {
                mIMyUserDataView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                mIMyUserDataView.hideProgress();
                ResultModel res = (ResultModel) response;
                if (res.isSuccess()) {
                    UserDataVo data = (UserDataVo) res.getObject();
                    if ("1".equals(pageNum)) {
                        mIMyUserDataView.setImagesData(data);
                    } else {
                        mIMyUserDataView.addImagesData(data);
                    }
                }
            }
        });
    }

    /**
     * type, pageNum and name are forwarded as given. Every successful page goes to setData, so any
     * merging of pages is left to the view.
     */
    public void requestUserOrLabelData(String type, String pageNum, String name) {
        mIWbSeek2View.showProgress("");
        mInteractor.requestUserOrLabelData(type, pageNum, name, new ResultCallback<WbSeek2VO>() {
            @Override
            public void onError(Request request, Exception e) {
                mIWbSeek2View.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                mIWbSeek2View.hideProgress();
                ResultModel res = (ResultModel) response;
                if (res.isSuccess()) {
                    WbSeek2VO data = (WbSeek2VO) res.getObject();
                    mIWbSeek2View.setData(data);
                }
            }
        });
    }

    /**
     * Needs the IWbDetailsView constructor, which is shared with the two comment methods below.
     * The cast to WbDetailsVo is inline, so a success result with another object type throws.
     */
    public void requestWbDetail(String wbId) {
        iWbDetailsView.showProgress("");
        mInteractor.requestWbDetail(wbId, new ResultCallback<WbDetailsVo>() {
            @Override
            public void onError(Request request, Exception e) {
                iWbDetailsView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                iWbDetailsView.hideProgress();
                ResultModel responseModel = (ResultModel) response;
                if (responseModel.isSuccess()) {
                    iWbDetailsView.setData((WbDetailsVo) responseModel.getObject());
                }
            }
        });
    }

    /**
     * Adding a comment and deleting one both answer with a ChangedCommendVo. Only its
     * wbCommentList is passed on, and setCommentData replaces the view's comments with the list
     * the server returned. If the object is null, reading wbCommentList throws.
     */
    public void requestWbComment(String commentId, String comment, String commentType, String webId, String beReplyedId, String replyedId) {
        iWbDetailsView.showProgress("");
        mInteractor.requestWbComment(commentId, comment, commentType, webId, beReplyedId, replyedId,
                new ResultCallback<ChangedCommendVo>() {
            @Override
            public void onError(Request request, Exception e) {
                iWbDetailsView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                iWbDetailsView.hideProgress();
                ResultModel responseModel = (ResultModel) response;
                if (responseModel.isSuccess()) {
                    ChangedCommendVo changedCommendVo = (ChangedCommendVo) responseModel.getObject();
                    iWbDetailsView.setCommentData(changedCommendVo.wbCommentList);
                }
            }
        });
    }

    /**
     * Handles the response the same way requestWbComment does, so after a delete the view again
     * receives the full comment list returned by the server.
     */
    public void requestDeleteWbComment(String replyMessageId, String deleteType, String commentId) {
        iWbDetailsView.showProgress("");
        mInteractor.requestDeleteWbComment(replyMessageId, deleteType, commentId, new ResultCallback<ChangedCommendVo>() {
            @Override
            public void onError(Request request, Exception e) {
                iWbDetailsView.hideProgress();
            }

            @Override
            public void onResponse(Object response) {
                iWbDetailsView.hideProgress();
                ResultModel responseModel = (ResultModel) response;
                if (responseModel.isSuccess()) {
                    ChangedCommendVo changedCommendVo = (ChangedCommendVo) responseModel.getObject();
                    iWbDetailsView.setCommentData(changedCommendVo.wbCommentList);
                }
            }
        });
    }

    /**
     * Shows no progress, and onError makes no view call. The set-or-add choice is left to the view
     * instead of being made here.
     */
    public void requestFollowed(final String pageNum, String pageLimit, String userId, String followType) {
        mInteractor.requestFollowed(pageNum, pageLimit, userId, followType, new ResultCallback<QueryFolloweVo>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                ResultModel resultModel = (ResultModel) response;
                if (resultModel.isSuccess()) {
                    QueryFolloweVo object = (QueryFolloweVo) resultModel.getObject();
                    // Writes the requested page onto the result object so that setData can tell a
                    // first page from a later one.
                    object.pageNum = pageNum;
                    mIQueryFollowedView.setData(object);
                }
            }
        });
    }
}
