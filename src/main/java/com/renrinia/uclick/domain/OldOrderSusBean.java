/*
 * Read-only holder of one paid order's pickup details. The fields have no setters, so they are set
 * only by reflective parsing, such as the Gson step in RequestCall, and each getter returns its
 * field unchanged.
 */
package com.renrinia.uclick.domain;

/**
 * A paid order's pickup details.
 */
public class OldOrderSusBean {

    private String orderNumber;
    private String userName;
    private String userMobile;
    private String takeTime;
    private String shortName;
    private String businessAddress;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public String getShortName() {
        return shortName;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }
}
