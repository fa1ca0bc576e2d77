package com.renrinia.uclick.domain.myweibo;

import java.io.Serializable;

/**
 * Serializable, so the comment beans that hold reply lists can serialize them.
 */
public  class ReplyRecord implements Serializable{
    public String id;//	string
    public String replyedId;//	string
    public String beReplyedId;//	string
    public String replyComment;//	string
    public String created;//	string
    public String replyedNickName;//	string
    public String replyedImage;//	string
    public String beReplyedNickName;//	string
    public String beRepleyImage;//	string
}
