package com.renrinia.uclick.domain;

import java.io.Serializable;

/**
 * A coupon attached to an order. Serializable because the orders holding it travel as extras.
 */
public class GiftTicket implements Serializable {
    public String giftName;
    public String giftTicketId;
    public String giftValue;
}
