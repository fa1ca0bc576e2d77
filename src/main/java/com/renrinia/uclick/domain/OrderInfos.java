package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

/**
 * An unpaid goods or experience order. Serializable: it is handed to the paid page. The image is
 * fileService + "/200x200s/" + goodsWeedfsId; users are the experience participants.
 */
public class OrderInfos implements Serializable {

    public String fileService;
    public String goodsWeedfsId;
    public String goodsName;
    public String takeTime;
    public String startTime;
    public String endTime;
    public String actualAmount;
    public String payableAmount;
    public String merchantId;
    public String businessAddress;
    public String contactNumber;
    public GiftTicket giftTicket;
    public List<usersVO> users;

    public static class usersVO implements Serializable {
        public String name;
        public String mobile;
    }
}
