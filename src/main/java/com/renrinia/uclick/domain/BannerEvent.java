package com.renrinia.uclick.domain;

/**
 * Plain carrier with public string fields. Codes such as isClick and goodsType are compared as
 * strings.
 */
public class BannerEvent {
    
  public String  url;//jsType 1的时候是跳转js地址 2的时候跳转类型的Id，
    public String  imageUrl;//imageId图片id
    public String  isClick;
    
    public String goodsTypeSub; //jsTitle js类型的时候是连接的标题 其它类型为空串
    public String goodsType;//jsType 1是活动 2是优惠券
    public String goodsSaleType;//jsType 1是活动 2是优惠券

    public String classDetailId;
    public String classDetailName;
    public String classDetailAlias;
}
