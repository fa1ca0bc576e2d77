/*
 * Mutable holder that pairs a class id and an isWish string with an int type.
 */
package com.renrinia.uclick.domain;

public class HomeHeartEvent {
    public String classId;
    public String isWish;
    public int type;
}
