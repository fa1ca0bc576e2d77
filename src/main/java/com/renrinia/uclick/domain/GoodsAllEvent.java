package com.renrinia.uclick.domain;

/**
 * Posted by a "see all" tap for the goods type goodsTypeId.
 */
public class GoodsAllEvent {
    public String goodsTypeId;
}
