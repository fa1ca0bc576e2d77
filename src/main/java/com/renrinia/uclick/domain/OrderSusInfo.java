package com.renrinia.uclick.domain;

/**
 * Reply to creating an order: the new order's id.
 */
public class OrderSusInfo {
    public String orderId;
}
