/*
 * Pairs a list of comment entries with one updated comment. UpdWbCommentVo is an inner, not
 * static, class, so code outside must create it through a ChangedCommendVo instance; it carries
 * its own list of ReplyRecord entries.
 */
package com.renrinia.uclick.domain.myweibo;

import java.util.List;

public class ChangedCommendVo {
    public List<WbCommentListVo> wbCommentList;
    public UpdWbCommentVo updWbComment;
    public class UpdWbCommentVo{
        public String id;//	string
        public String wbId;//	string
        public String userId;//	string
        public String content;//	string
        public String image;//	string
        public String created;//	string
        public String nickName;//	string
        public List<ReplyRecord> replyRecord;//  ReplyRecord
    }
}
