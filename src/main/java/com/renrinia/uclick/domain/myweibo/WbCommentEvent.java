package com.renrinia.uclick.domain.myweibo;

/**
 * Which id fields apply depends on the comment level; the field notes say which.
 */
public class WbCommentEvent {
   public String commentType;
    public boolean isComment;
    public String commentId;// string 二级评论ID
    public String replyedId;//	string	被回复人ID（只有二级评论时必填）
    public String beReplyedId;//	string	被二级评论人ID（只有二级评论时必填）
    public String webId;//	string	被评论WbId（只有一级评论时必填）
    public String deleteType;//	是否是删除（0：删除二级评论 1：删除一级评论）
    public String replyMessageId;
}
