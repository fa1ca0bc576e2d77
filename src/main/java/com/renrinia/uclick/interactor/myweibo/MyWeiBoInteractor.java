/*
 * Builds and sends the social-feed requests. Each public method fills a new request body (an inner
 * subclass of Body), serialises it with JsonInfo.toJsonString and posts it through PostHeader to
 * one of the route constants below. Every method except requestSendWb also reads the login token
 * stored under "qulk_token" at call time. Several routes share the WeiBoHomeJson and WeiBoDetails
 * bodies, so any field a method does not set stays null. No state is kept between calls, and
 * results reach the caller only through the supplied ResultCallback.
 */
package com.renrinia.uclick.interactor.myweibo;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.domain.myweibo.SendWeiBoBean;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.SharedPreferenUtil;

public class MyWeiBoInteractor extends BaseInteractor {


    /**
     * 微博的home路由
     */
    private final String WEIBO_HOME = "/social/query/homeCommunity";

    /**
     * 关注路由
     */
    private final String GUAN_ZHU = "/social/followBehavior";


    /**
     * 微博发布
     */
    private final String WEI_BO_SEND = "/social/creatContent";

    /**
     * 查询关注的动态
     */
    private final String GUAN_ZHU_MESSAGE = "/social/query/followCommunity";


    /**
     * 获取用户信息
     */
    private final String USER_DATA = "/social/query/userData";

    /**
     *  获取标签数据
     */
    private final String LABEL_DATA = "/social/query/labelData";


    /**
     *  获取用户或标签，搜索
     */
    private final String USERORLABELDATA = "/social/queryUserOrLabelData";

    /**
     * 微博基本数据
     */
    private final String INDEXTEXTDATA = "/social/query/baseIndexTextData";

    /**
     * 微博详情
     */
    private final String WB_DETAIL = "/social/queryWbDetail";


    /**
     * 微博评论
     */
    private final String CREATE_WBCOMMENT = "/social/createWbComment";


    /**
     * 微博删除评论
     */
    private final String DELETE_WBCOMMENT = "/social/deleteWbComment";


    /**
     * 查询关注
     */
    private final String QUERY_FOLLOWED = "/social/queryFollowed";




    /**
     * Body for the QUERY_FOLLOWED route. It declares no token field, so the token assigned in
     * requestFollowed is the one inherited from Body.
     */
    class QueryFollowed extends Body{

        public String followType;

        /**
         * 页面限制
         */
        public String pageLimit;

        /**
         * 页面页码
         */
        public String pageNum;

        /**
         * 用户id
         */
        public String UserId;
    }


    /**
     * Unlike the other paged queries here, the page size comes from the caller rather than being
     * fixed. Arguments run pageNum, pageLimit, userId, followType; the first two are both strings,
     * so swapping them still compiles but asks for the wrong page.
     */
    public void requestFollowed( String pageNum,String pageLimit,String userId,String followType,  ResultCallback resultCallback) {
        QueryFollowed queryFollowed = new QueryFollowed();

        queryFollowed.followType = followType;
        queryFollowed.pageLimit = pageLimit;
        queryFollowed.pageNum = pageNum;

        queryFollowed.UserId = userId;

        // The token is read from preferences on every call rather than cached, so each request
        // carries whatever value is stored at that moment.
        queryFollowed.token = SharedPreferenUtil.getString("qulk_token", "");



        String param = com.renrinia.uclick.domain.JsonInfo.toJsonString(queryFollowed);

        PostHeader(QUERY_FOLLOWED, param, resultCallback);

    }


    /**
     * Shared body for the home, detail, search, user, label, index-text and followed-feed queries.
     * Each caller sets only the fields its route needs and leaves the rest null.
     */
    class WeiBoHomeJson extends Body{

        public String pageLimit;
        public String pageNum;

        public String token;

        public String wbId;

        public String id;

        public String type;
        /**
         * 搜索的内容
         */
        public String searchContent;

        public String separate;

        public String name;

    }


    /**
     * Shared body for creating and deleting comments. Creation sets the comment and reply fields;
     * deletion sets commentId, deleteType and replyMessageId.
     */
    class WeiBoDetails extends Body{

        public String wbId;

        public String commentId;

        public String commentType;

        public String comment;

        public String beReplyedId;

        public String replyedId;

        public String deleteType;

        public String replyMessageId;
    }



    /**
     * Body for the follow route. requestGuanZhu always sets followStatus and behaviorType
     * together, from a single boolean.
     */
    class WeiBoGuanZ extends Body{

        public String token;

        public String followId;

        public String followType;

        public String followStatus;

        public String behaviorType;

    }


    /**
     * Posts the caller's bean exactly as serialised. No token is added here, so the bean must
     * already carry whatever the route expects.
     */
    public void requestSendWb(SendWeiBoBean sendWeiBoBean, ResultCallback resultCallback) {
        String param = com.renrinia.uclick.domain.JsonInfo.toJsonString(sendWeiBoBean);
        PostHeader(WEI_BO_SEND, param, resultCallback);
    }


    /**
     * Argument order is replyMessageId, deleteType, commentId. The token goes into Body's
     * inherited field, because WeiBoDetails declares none of its own.
     */
    public void requestDeleteWbComment( String replyMessageId,  String deleteType, String commentId, ResultCallback resultCallback) {

        WeiBoDetails weiBoHomeJson = new WeiBoDetails();
        weiBoHomeJson.commentId = commentId;
        weiBoHomeJson.deleteType = deleteType;
        weiBoHomeJson.replyMessageId = replyMessageId;
        weiBoHomeJson.token = SharedPreferenUtil.getString("qulk_token", "");
        String param = com.renrinia.uclick.domain.JsonInfo.toJsonString(weiBoHomeJson);
        PostHeader(DELETE_WBCOMMENT, param, resultCallback);
    }


    /**
     * All six strings are passed through unchanged. commentType and the two reply ids decide what
     * the comment attaches to; this method does not check them against each other.
     */
    public void requestWbComment(String commentId, String comment, String commentType, String wbId, String beReplyedId, String replyedId, ResultCallback resultCallback) {

        WeiBoDetails weiBoHomeJson = new WeiBoDetails();
        weiBoHomeJson.commentId = commentId;
        weiBoHomeJson.comment = comment;
        weiBoHomeJson.commentType = commentType;
        weiBoHomeJson.wbId = wbId;
        weiBoHomeJson.beReplyedId = beReplyedId;
        weiBoHomeJson.replyedId = replyedId;
        weiBoHomeJson.token = SharedPreferenUtil.getString("qulk_token", "");
        String param = com.renrinia.uclick.domain.JsonInfo.toJsonString(weiBoHomeJson);
        PostHeader(CREATE_WBCOMMENT, param, resultCallback);
    }



    /**
     * Only wbId and the token are set; the paging and search fields stay null.
     */
    public void requestWbDetail(String wbId, ResultCallback resultCallback) {

        WeiBoHomeJson weiBoHomeJson = new WeiBoHomeJson();

        weiBoHomeJson.wbId = wbId;

        weiBoHomeJson.token = SharedPreferenUtil.getString("qulk_token", "");

        String param = com.renrinia.uclick.domain.JsonInfo.toJsonString(weiBoHomeJson);

        PostHeader(WB_DETAIL, param, resultCallback);

    }


    /**
     * The name argument goes into searchContent, not into the name field. The page size is fixed
     * at 20, so pageNum "3" asks for the third page of 20 results.
     */
    public void requestUserOrLabelData(String type,String pageNum, String name, ResultCallback resultCallback) {

        WeiBoHomeJson weiBoHomeJson = new WeiBoHomeJson();

        weiBoHomeJson.type = type;

        weiBoHomeJson.searchContent = name;

        weiBoHomeJson.pageNum = pageNum;

        weiBoHomeJson.pageLimit = "20";

        weiBoHomeJson.token = SharedPreferenUtil.getString("qulk_token", "");

        String param = com.renrinia.uclick.domain.JsonInfo.toJsonString(weiBoHomeJson);

        PostHeader(USERORLABELDATA, param, resultCallback);

    }



    /**
     * The page argument becomes pageNum with a fixed limit of 10. For example, page "2" asks for
     * results 11 to 20.
     */
    public void requestUserData( String page, String separate, String id, ResultCallback resultCallback) {

        WeiBoHomeJson weiBoHomeJson = new WeiBoHomeJson();

        weiBoHomeJson.id = id;

        weiBoHomeJson.separate = separate;

        weiBoHomeJson.pageNum = page;

        weiBoHomeJson.pageLimit = "10";

        weiBoHomeJson.token = SharedPreferenUtil.getString("qulk_token", "");

        String param = com.renrinia.uclick.domain.JsonInfo.toJsonString(weiBoHomeJson);

        PostHeader(USER_DATA, param, resultCallback);

    }


    /**
     * Sets the same fields as requestUserData but posts to the base index-text route. Note the
     * different argument order: separate, id, pageNum.
     */
    public void requestIndexTextData( String separate, String id, String pageNum, ResultCallback resultCallback) {

        WeiBoHomeJson weiBoHomeJson = new WeiBoHomeJson();

        weiBoHomeJson.id = id;

        weiBoHomeJson.pageNum = pageNum;

        weiBoHomeJson.pageLimit = "10";

        weiBoHomeJson.separate = separate;

        weiBoHomeJson.token = SharedPreferenUtil.getString("qulk_token", "");

        String param = com.renrinia.uclick.domain.JsonInfo.toJsonString(weiBoHomeJson);

        PostHeader(INDEXTEXTDATA, param, resultCallback);

    }




    /**
     * Asks for page pageNum, 10 per page.
     */
    public void requestLabelData( String separate, String name,String id, String pageNum, ResultCallback resultCallback) {

        // Here name fills the name field directly, unlike requestUserOrLabelData, which puts its
        // name into searchContent.
        WeiBoHomeJson weiBoHomeJson = new WeiBoHomeJson();

        weiBoHomeJson.id = id;

        weiBoHomeJson.name = name;

        weiBoHomeJson.pageNum = pageNum;

        weiBoHomeJson.pageLimit = "10";

        weiBoHomeJson.separate = separate;

        weiBoHomeJson.token = SharedPreferenUtil.getString("qulk_token", "");

        String param = com.renrinia.uclick.domain.JsonInfo.toJsonString(weiBoHomeJson);

        PostHeader(LABEL_DATA, param, resultCallback);

    }

    /**
     * Feed of followed accounts: only the page number, the fixed limit of 10 and the token are
     * sent.
     */
    public void requestGzMessage(String pageNum, ResultCallback resultCallback) {
        WeiBoHomeJson weiBoHomeJson = new WeiBoHomeJson();
        weiBoHomeJson.token = SharedPreferenUtil.getString("qulk_token", "");

        weiBoHomeJson.pageNum = pageNum;
        weiBoHomeJson.pageLimit = "10";

        String param = com.renrinia.uclick.domain.JsonInfo.toJsonString(weiBoHomeJson);

        PostHeader(GUAN_ZHU_MESSAGE, param, resultCallback);
    }

    public void requestGuanZhu(String followId, String followType, boolean isGuanZhu, ResultCallback resultCallback) {

        WeiBoGuanZ weiBoGuanZ = new WeiBoGuanZ();

        // A true flag sends "FOLLOW" in both fields and false sends "NOTFOLLOW" in both, so the
        // two fields never disagree.
        if (isGuanZhu) {
            weiBoGuanZ.followStatus = "FOLLOW";
            weiBoGuanZ.behaviorType = "FOLLOW";
        } else {
            weiBoGuanZ.followStatus = "NOTFOLLOW";
            weiBoGuanZ.behaviorType = "NOTFOLLOW";
        }

        weiBoGuanZ.token = SharedPreferenUtil.getString("qulk_token", "");

        weiBoGuanZ.followId = followId;

        weiBoGuanZ.followType = followType;

        String param = com.renrinia.uclick.domain.JsonInfo.toJsonString(weiBoGuanZ);

        PostHeader(GUAN_ZHU, param, resultCallback);

    }


    /**
     * Home feed, paged 10 at a time. Page "1" with limit "10" covers the first ten entries.
     */
    public void requestWeiBoHome( String pageNum, ResultCallback resultCallback) {

        WeiBoHomeJson weiBoHomeJson = new WeiBoHomeJson();

        weiBoHomeJson.pageNum = pageNum;

        weiBoHomeJson.pageLimit = "10";

        weiBoHomeJson.token = SharedPreferenUtil.getString("qulk_token", "");

        String param = com.renrinia.uclick.domain.JsonInfo.toJsonString(weiBoHomeJson);

        PostHeader(WEIBO_HOME, param, resultCallback);

    }


}
