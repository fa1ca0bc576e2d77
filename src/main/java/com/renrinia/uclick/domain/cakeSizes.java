/*
 * Serializable size option with dimensions, price, description and freeGet, all stored as Strings.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;

public class cakeSizes implements Serializable {
    public String id;
    public String length;
    public String width;
    public String diameter;
    public String freeGet;
    public String price;
    public String description;
}
