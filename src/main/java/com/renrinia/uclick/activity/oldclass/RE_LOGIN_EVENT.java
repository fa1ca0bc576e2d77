/*
 * Holds a single message string, given at construction, as the payload of this event.
 */
package com.renrinia.uclick.activity.oldclass;

public class RE_LOGIN_EVENT {

    public String eventMsg;

    public RE_LOGIN_EVENT(String msg) {
        this.eventMsg = msg;
    }

}
