package com.renrinia.uclick.domain;

/**
 * Reply to a pickup-way change: customType is "QUICK_PICK" or "SITE_FABRICATION".
 */
public class FlyReturnInfo {
    public String customType;
}
