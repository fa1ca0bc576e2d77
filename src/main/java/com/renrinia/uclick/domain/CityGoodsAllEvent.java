/*
 * Carries a goods type id and a boolean isGoods flag.
 */
package com.renrinia.uclick.domain;

public class CityGoodsAllEvent {
    public String goodsTypeId;
    public boolean isGoods;
}
