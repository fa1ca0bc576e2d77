/*
 * Holds the same four status values as ResultHead, but the field names are all lowercase.
 */
package com.renrinia.uclick.domain;

public class SMSInfo {

    public String facecode;
    public String errorcode;
    public String respcode;
    public String errormsg;
}
