/*
 * Label placement to send: a labelId with lat and lng kept as Strings.
 */
package com.renrinia.uclick.domain.myweibo;

public  class SendWbLabelInfo {
    public String labelId;
    public String lat;
    public String lng;
}
