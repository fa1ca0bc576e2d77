/*
 * Carries one message string, fixed at construction and read back through GetMsg.
 */
package com.renrinia.uclick.domain;

public class GotoCartgoEvent {
    private String beanMsg;

    public GotoCartgoEvent(String beanMsg) {
        this.beanMsg = beanMsg;
    }

    public String GetMsg() {
        return beanMsg;
    }
}
