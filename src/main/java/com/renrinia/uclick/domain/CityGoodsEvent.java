package com.renrinia.uclick.domain;

public class CityGoodsEvent {
  public String  recommendUrl;//跟换图片的URL
    public String  classDetailId;//客商品编码
  public String classDetailName;//客商品编码
    /**
     * goodsSaleType is a string code, so compare it with "1" or "2".
     */
    public String  goodsSaleType;//如果为JS goodSaleType为1是积分兑换，2是抵扣积分
}
