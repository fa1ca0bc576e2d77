/*
 * Wraps a list of reply messages; each ReplyMessageBean carries first and second ids, who replied
 * to whom with nickname and image, the wbId with its image, the content, a replyType, key and dr.
 */
package com.renrinia.uclick.domain.myweibo;

import java.util.List;

public class WbCommentVo {
    public List<ReplyMessageBean> replyMessage;

    public static class ReplyMessageBean {

        public String firstId;
        public String secondId;
        public String replyedId;
        public String beReplyedId;
        public String replyType;
        public String wbId;
        public String replyContent;
        public String wbImage;
        public String created;
        public String replyedNickName;
        public String replyedImage;
        public String beReplyedNickName;
        public String key;
        public String dr;
    }
}
