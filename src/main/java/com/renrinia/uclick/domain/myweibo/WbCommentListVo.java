package com.renrinia.uclick.domain.myweibo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, and ReplyRecord is too, so the reply list serializes with the comment.
 */
public class WbCommentListVo implements Serializable{

    public String id;//string 当前评论Id
    public String nickName;//string 用户昵称
    public String content;//string 圈子内容
    public String userId;//string 用户ID
    public String wbId;//    string 圈子Id
    public String image;//string 用户图片
    public List<ReplyRecord> replyRecord;//  [ReplyRecord]

    public String created;//string 创建时间

}
