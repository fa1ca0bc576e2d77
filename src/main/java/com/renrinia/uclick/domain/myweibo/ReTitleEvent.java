/*
 * Event value carrying a userId and an isGuanzhu boolean flag.
 */
package com.renrinia.uclick.domain.myweibo;

public class ReTitleEvent {
    public String userId;
    public boolean isGuanzhu;

}
