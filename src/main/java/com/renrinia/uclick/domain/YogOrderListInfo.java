/*
 * One order row with ids, contact number, location and amounts; every field, money included, is a
 * String.
 */
package com.renrinia.uclick.domain;

public class YogOrderListInfo {
    public String orderId;
    public String customerType;
    public String tickedId;
    public String orderNumber;
    public String contactNumber;
    public String giftTicketValue;
    public String businessLocation;
    public String payableAmount;
    public String payAmont;
}
