/*
 * Holds one unpaid order for display: merchant, delivery and pickup fields, money amounts, an
 * optional gift ticket and its trade lines. Delivery and merchant fields are public and can be
 * changed in place, while amounts, address and sender details are private and read through
 * getters. Money values are kept as strings throughout, including in the trade lines. Only the
 * nested GiftTicketBean has setters, so a ticket's fields can be replaced without touching the
 * rest of the order.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * An unpaid order as shown on CommonPostOrderActivity. sendType is "BLUESEND", another delivery
 * or null for self pickup; customType ("QUICK_PICK" / "SITE_FABRICATION") is then set.
 */
public class CommonOrderInfos {

    /**
     * Public fields, written and read directly with no getters.
     */
    public String merchantName;
    public String merchantAddress;
    public String sendType;
    public String customType;
    /**
     * A price held as text, unlike the boolean flags next to it.
     */
    public String bluePrice;
    public boolean blueStatus;
    public boolean cutCardUser;

    /**
     * Amounts arrive as strings; any arithmetic needs them parsed first, and a null or non-numeric
     * value must be handled by the caller.
     */
    private String actualAmount;
    private String payableAmount;
    private String customerType;
    private String address;
    private String sendName;
    private String sendPhoneNumber;
    private String sendComment;
    private String sendPrice;
    /**
     * "true" or anything else; null counts as enabled.
     */
    private String isAbleFlashSend;
    /**
     * May be null when the order has no ticket; the getter returns it as stored.
     */
    private GiftTicketBean giftTicket;
    private List<TradeInfosBean> tradeInfos;

    public String getActualAmount() {
        return actualAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getAddress() {
        return address;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendPhoneNumber() {
        return sendPhoneNumber;
    }

    public String getSendComment() {
        return sendComment;
    }

    public String getSendPrice() {
        return sendPrice;
    }

    public String getIsAbleFlashSend() {
        return isAbleFlashSend;
    }

    public GiftTicketBean getGiftTicket() {
        return giftTicket;
    }

    public List<TradeInfosBean> getTradeInfos() {
        return tradeInfos;
    }

    /**
     * The only nested type with setters, so its name, id and value can be overwritten after
     * loading.
     */
    public static class GiftTicketBean {
        private String giftName;
        private String giftTicketId;
        private String giftValue;

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftTicketId() {
            return giftTicketId;
        }

        public void setGiftTicketId(String giftTicketId) {
            this.giftTicketId = giftTicketId;
        }

        public String getGiftValue() {
            return giftValue;
        }

        public void setGiftValue(String giftValue) {
            this.giftValue = giftValue;
        }
    }

    /**
     * Unlike the cart's trade beans, amount and totalPrice here are strings, so they can be shown
     * as-is but must be parsed to compute with.
     */
    public static class TradeInfosBean {
        private String goodsDetailName;
        private String amount;
        private String totalPrice;
        private String businessAddress;
        private String contactNumber;

        public String getGoodsDetailName() {
            return goodsDetailName;
        }

        public String getAmount() {
            return amount;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }

        public String getContactNumber() {
            return contactNumber;
        }
    }
}
