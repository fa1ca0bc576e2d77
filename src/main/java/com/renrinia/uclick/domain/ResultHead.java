/*
 * Holds the response status strings: response code, error code, error message and face code.
 */
package com.renrinia.uclick.domain;

public class ResultHead {
    public String respCode;
    public String errorCode;
    public String errorMsg;
    public String faceCode;
}
