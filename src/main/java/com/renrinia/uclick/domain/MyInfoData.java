/*
 * Five public String fields with no logic; even the amounts are held as text.
 */
package com.renrinia.uclick.domain;

public class MyInfoData {

    public String titile;
    public String  greet;
    public String time;
    public String totalBuyAmount;
    public String sendGiftAmount;
}
