/*
 * Sends order comment requests: querying the comments of one order, fetching comment messages, and
 * adding a comment. Each method fills a new CommentVo, serialises it with JsonInfo and hands it
 * with its path and the callback to the inherited Post. One body type serves all three, with only
 * the fields each request needs assigned.
 */
package com.renrinia.uclick.interactor.EXP;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

public class CommentOrderInter extends BaseInteractor {

    /**
     * Path used by requestCommentMessage, whose body has none of its own fields set.
     */
    private final String ORDER_COMMENT = "/query/queryOrderCommet";
    /** 服务器地址 查询评价 */
    private final String QUERY_ORDER_COMMENT = "/query/queryOrderCommetByOrder";
    /** 服务器地址 添加评价 */
    private final String ADD_ORDER_COMMENT = "/add/addOrderCommet";


    public void requestComment(String orderId, ResultCallback resulyCallBack) {
        CommentVo body = new CommentVo();
        body.orderId = orderId;
        String json = JsonInfo.toJsonString(body);
        Post(QUERY_ORDER_COMMENT, json, resulyCallBack);
    }

    public void requestCommentMessage(ResultCallback resulyCallBack) {
        CommentVo body = new CommentVo();
        String json = JsonInfo.toJsonString(body);
        Post(ORDER_COMMENT, json, resulyCallBack);
    }

    /**
     * Every field, star ratings included, is passed through as a string without parsing or range
     * checks.
     */
    public void requestAddComment(String comment, String orderId, String serverComment,
                                  String serverCommentDetail, String starComment,
                                  String starCommentDetail, ResultCallback resulyCallBack) {
        CommentVo body = new CommentVo();
        body.comment = comment;
        body.orderId = orderId;
        body.serverComment = serverComment;
        body.serverCommentDetail = serverCommentDetail;
        body.starComment = starComment;
        body.starCommentDetail = starCommentDetail;
        String json = JsonInfo.toJsonString(body);
        Post(ADD_ORDER_COMMENT, json, resulyCallBack);
    }
    /**
     * Shared by all three requests; fields a call does not assign are left unset.
     */
    class CommentVo extends Body {

        public String orderId;
        public String serverComment;
        public String starComment;
        public String comment;
        public String serverCommentDetail;
        public String starCommentDetail;
    }
}
