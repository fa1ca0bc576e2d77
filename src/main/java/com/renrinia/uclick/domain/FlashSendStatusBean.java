package com.renrinia.uclick.domain;

/**
 * Courier state of a flash-send order: courier name, courier phone and the status text.
 */
public class FlashSendStatusBean {

    private String courierName;
    private String courier;
    private String flashOrderStatusTxt;

    public String getCourierName() {
        return courierName;
    }

    public String getCourier() {
        return courier;
    }

    public String getFlashOrderStatusTxt() {
        return flashOrderStatusTxt;
    }
}
