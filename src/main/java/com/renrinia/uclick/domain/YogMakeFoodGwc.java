/*
 * Request payload that extends Body and adds a diyTypeId and a nested TradeInfo.
 */
package com.renrinia.uclick.domain;

public class YogMakeFoodGwc extends Body {
    public String diyTypeId;
    public TradeInfo tradeInfo;
}
