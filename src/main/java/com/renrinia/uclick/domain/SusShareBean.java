/*
 * Holds a single public text string, with no parsing or behaviour.
 */
package com.renrinia.uclick.domain;

public class SusShareBean {
    public String text;
}
