/*
 * Wraps one message string, set by the constructor, to be passed around as an event.
 */
package com.renrinia.uclick.activity.oldclass;

public class REFRESH_EVENT {

  public String  eventMsg;

  public REFRESH_EVENT(String msg) {
    this.eventMsg = msg;
  }
}
