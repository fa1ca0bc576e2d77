/*
 * Cake theme entry holding an id, a name, a price range, reserveDay and a weedfs id.
 */
package com.renrinia.uclick.domain;

public class cakeThemeInfos {
    public String id;
    public String themeName;
    public String priceRange;
    public String reserveDay;
    public String themeWeedfsId;
}
