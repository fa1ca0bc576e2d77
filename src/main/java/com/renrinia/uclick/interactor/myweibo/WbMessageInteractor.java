/*
 * Sends the message-centre requests: behaviour and reply notices, deleting a post, and toggling a
 * follow. Each method builds a new body, reads the stored "qulk_token" token, serialises the body
 * with JsonInfo and posts it through PostHeader. The WeiBoGuanZ body is reused by the delete call,
 * which sets only id, and by the follow toggle.
 */
package com.renrinia.uclick.interactor.myweibo;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.interactor.realize.BaseInteractor;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.SharedPreferenUtil;

public class WbMessageInteractor extends BaseInteractor{


    private String social_QN = "/social/queryBehaviorMessage";
    private String SOCIAL_REPLY = "/social/queryWbReplyMessage";

    private String GUAN_ZHU = "/social/followBehavior";

    private String DELETE_COMMUNITY = "/social/delete/community";





    /**
     * Paged body for the two message queries. requestSR leaves behaviorType null.
     */
    class MessageJson extends Body{

        public String pageLimit;

        public String pageNum;

        public String behaviorType;

        public String beReplyId;

    }



    /**
     * Reused for the follow toggle and for deleting a post; each caller fills a different subset
     * of these fields.
     */
    class WeiBoGuanZ extends Body{

        public String token;

        public String followId;

        public String followType;

        public String followStatus;

        public String behaviorType;

        //DELETE
        public String id;

    }



    /**
     * Only id and token are set; the follow fields stay null.
     */
    public void requestDeleteWb(String wbId, ResultCallback resultCallback) {

        WeiBoGuanZ weiBoGuanZ = new WeiBoGuanZ();

        weiBoGuanZ.id = wbId;

        weiBoGuanZ.token = SharedPreferenUtil.getString("qulk_token", "");

        String param = JsonInfo.toJsonString(weiBoGuanZ);

        PostHeader(DELETE_COMMUNITY, param, resultCallback);

    }



    /**
     * Follow toggle with the same FOLLOW/NOTFOLLOW mapping as MyWeiBoInteractor.requestGuanZhu,
     * posted to the same route.
     */
    public void requestGuanZhu(String followId, String followType, boolean isGuanZhu, ResultCallback resultCallback) {

        WeiBoGuanZ weiBoGuanZ = new WeiBoGuanZ();

        if (isGuanZhu){
            weiBoGuanZ.followStatus = "FOLLOW";
            weiBoGuanZ.behaviorType = "FOLLOW";
        }else{
            weiBoGuanZ.followStatus = "NOTFOLLOW";
            weiBoGuanZ.behaviorType = "NOTFOLLOW";
        }

        weiBoGuanZ.token = SharedPreferenUtil.getString("qulk_token", "");

        weiBoGuanZ.followId = followId;

        weiBoGuanZ.followType = followType;

        String param = JsonInfo.toJsonString(weiBoGuanZ);

        PostHeader(GUAN_ZHU, param, resultCallback);

    }



    /**
     * Behaviour messages, 20 per page and filtered by behaviorType and beReplyId as given.
     */
    public void requestSB(String pageNum,String behaviorType,String beReplyId, ResultCallback resultCallback) {

        MessageJson messageJson = new MessageJson();

        messageJson.pageNum = pageNum;

        messageJson.pageLimit = "20";

        messageJson.behaviorType = behaviorType;

        messageJson.beReplyId = beReplyId;

        messageJson.token = SharedPreferenUtil.getString("qulk_token", "");

        String param = JsonInfo.toJsonString(messageJson);

        PostHeader(social_QN, param, resultCallback);

    }


    /**
     * Reply messages, 20 per page; behaviorType is not sent.
     */
    public void requestSR(String pageNum, String beReplyId, ResultCallback resultCallback) {

        MessageJson messageJson = new MessageJson();

        messageJson.pageNum = pageNum;

        messageJson.pageLimit = "20";

        messageJson.beReplyId = beReplyId;

        messageJson.token = SharedPreferenUtil.getString("qulk_token", "");

        String param = JsonInfo.toJsonString(messageJson);

        PostHeader(SOCIAL_REPLY, param, resultCallback);

    }





}
