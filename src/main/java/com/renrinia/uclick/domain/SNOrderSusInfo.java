/*
 * Serializable record of a finished order, holding the payment result, buyer and friend names, and
 * the share, invite and red-bag texts and URLs, all as strings.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;

public class SNOrderSusInfo implements Serializable {

    public String nickName;
    public String orderWord;
    public String orderNumber;
    /**
     * Stored as a String, so callers compare text values rather than numbers.
     */
    public String paymentResult;// 1 成功 0 未成功
    /**
     * The count and the gift amount are both strings and must be parsed before any arithmetic.
     */
    public String buyCount;
    public String sendGiftAmount;
    public String sendFriendUrl;
    public String friendMobile;
    public String friendName;
    public String shareTitle;
    public String shareType;
    public String shareText;
    public String wishes;
    public String inviteUrl;
    public String fileServer;
    public String shareWeedfis;
    public String customerType;
    public String shareImageUrl;
    public String redBagTitle;
    public String redBagUrl;
    public String redBagText;
    public String redBagSign;

}
