/*
 * Event value carrying a tab's id and name.
 */
package com.renrinia.uclick.domain.myweibo;

public class ReTabEvent {
    public String id;
    public String name;
}
