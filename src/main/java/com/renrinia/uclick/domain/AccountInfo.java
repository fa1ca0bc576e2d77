/*
 * Serializable holder of a user's account profile, kept as strings: wallet amounts, name, VIP
 * flag, avatar location, invite link and share texts, birthday and gender.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;

public class AccountInfo implements Serializable{
  public String  myTradeAmount;//myTradeAmount交易钱包
    public String  myWorkAmount;//myWorkAmount工作钱包
    public String  myName;//myName真实姓名
    public String isVip; //0普通会员，否则是vip
    public String  myWallet;// 潮币
    public String  accountRemark;//0完全信息，1为不完全
    public String  myGiftAmount;//myGiftAmount赠送钱包
    public String userId; //userId编码
    public String  fileServer;//fileServer头像图片路
    /**
     * Paired with fileServer, which its note calls the avatar image path.
     */
    public String fileName;
    public String inviteUrl;//inviteUrl：邀请下载链接
    public String inviteHtml5;//inviteHtml5：第三方邀请H5分享文案
    public String activeContent;//activeContent：优惠券文
    public String inviteGift; //inviteGift：优惠券文案标题
    public String birthday; //birthday：出生日期
    public String gender; //gender：性别：1男，2女
    public String shareTitle; //shareTitle：推广页面分享标题


}
