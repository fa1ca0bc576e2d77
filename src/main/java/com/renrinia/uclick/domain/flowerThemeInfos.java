/*
 * Serializable flower theme; unlike cakeThemeInfos, reserveDay here is an int, alongside an int
 * flowerAmount and two weedfs ids.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;

public class flowerThemeInfos implements Serializable {
    public String id;
    public String themeName;
    public String priceRange;
    public String donationWeedfsId;
    public int reserveDay;
    public int flowerAmount;
    public String themeWeedfsId;
}
