/*
 * Header fields that JsonInfo.getTokenHeader fills before serializing them alongside a Body.
 */
package com.renrinia.uclick.domain;

public class Head {
    public String version;
    public String terminal;
    public String token;
    public String faceCode;
}
