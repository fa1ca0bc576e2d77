package com.renrinia.uclick.domain;

/**
 * Posted when a home goods item is tapped. goodsSaleType is GOODS, SHOWEXPERIENCE (opens
 * recommendUrl), SALEEXPERIENCE or RELEASEERIENCE.
 */
public class GoodsEvent {
    public String goodsSaleType;
    public String classDetailId;
    public String classDetailName;
    public String recommendUrl;
}
