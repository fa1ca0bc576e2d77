/*
 * Builds JSON request bodies for comment operations and sends them through the inherited Post.
 * Each method fills a new request object, serializes it with JsonInfo.toJsonString, and passes the
 * result to Post together with one endpoint path and the caller's ResultCallback. The constructor
 * fixes the endpoint paths, and no other state is kept between calls, so the methods can be called
 * in any order.
 */
package com.renrinia.uclick.presenter.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;
import com.renrinia.uclick.util.SharedPreferenUtil;
import com.renrinia.uclick.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

//评论相关数据绑定
public class CommentInteractor extends BaseInteractor {

    /**
     * Endpoint paths are assigned once in the constructor, and each post method uses exactly one
     * of them.
     */
    private String QUERY_COMMET, QUERY, CHAKAN, SHANCHU;

    public CommentInteractor() {
        QUERY_COMMET = "/query/queryCommetByRecommendId";
        QUERY = "/create/createCommentScore";
        CHAKAN = "/query/queryCommentByOrderId";//入参orderId
        SHANCHU = "/delete/deleteCommentByOrderId";
    }
    public void postChaKan(String orderId, ResultCallback callback) {
        PingLun pingLun = new PingLun();
        pingLun.orderId = orderId;
        String json = JsonInfo.toJsonString(pingLun);
        Post(CHAKAN, json, callback);
    }
    public void postShanchu(String orderId, ResultCallback callback) {
        PingLun pingLun = new PingLun();
        pingLun.orderId = orderId;
        String json = JsonInfo.toJsonString(pingLun);
        Post(SHANCHU, json, callback);
    }
    /**
     * The three scores become sequence/score string pairs in a fixed order: finish is "1", service
     * is "2" and real is "3". For finish=5, service=4 and real=3 the list is ("1","5"), ("2","4"),
     * ("3","3"). Scores are not range-checked, the comment text is URL-encoded by TextUtil, and
     * the body goes to the path held in QUERY.
     */
    public void postPingLun(
            String orderId, String content, int finish, int service, int real, ResultCallback callback) {
        PingLun pingLun = new PingLun();
        List<SequenceVO> sequenceVOs = new ArrayList<>();
        pingLun.comment = TextUtil.toURLEncoded(content);
        pingLun.orderId = orderId;
        SequenceVO sequenceVO = new SequenceVO();
        sequenceVO.sequence = "1";
        sequenceVO.score = String.valueOf(finish);
        sequenceVOs.add(sequenceVO);
        SequenceVO sequenceVO1 = new SequenceVO();
        sequenceVO1.sequence = "2";
        sequenceVO1.score = String.valueOf(service);
        sequenceVOs.add(sequenceVO1);
        SequenceVO sequenceVO2 = new SequenceVO();
        sequenceVO2.sequence = "3";
        sequenceVO2.score = String.valueOf(real);
        sequenceVOs.add(sequenceVO2);
        pingLun.scores = sequenceVOs;
        String json = JsonInfo.toJsonString(pingLun);
        // The complete JSON body is logged before it is sent.
        LogUtil.d(json);
        Post(QUERY, json, callback);
    }

    /**
     * pageSize is always "10" and page is passed through unchanged, so the caller chooses which
     * page to ask for. The token is read from shared preferences under the key "qulk_token".
     */
    public void postCommetList(String recommendId, String page, ResultCallback callback) {
        CommetList commetList = new CommetList();
        commetList.currentPage = page;
        commetList.pageSize = "10";
        commetList.recommendId = recommendId;
        commetList.token = SharedPreferenUtil.getString("qulk_token", "");
        String json = JsonInfo.toJsonString(commetList);
        Post(QUERY_COMMET, json, callback);
    }

    //*********************** Domain ***********************
    class PingLun extends Body {
        public String orderId;
        public String comment;
        public List<SequenceVO> scores;
    }

    class SequenceVO {
        public String sequence;
        public String score;
    }

    class CommetList extends Body {
        public String recommendId;
        public String pageSize;
        public String currentPage;
        public String token;
    }

}
