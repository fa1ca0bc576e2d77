package com.renrinia.uclick.domain;

public class MerchantsInfo{
    public String id;//商家Id
    public String fileServer;//图片服务器
    public String fileName;//图片名字
    public String location;//位置
    /**
     * distance is an int, so a decimal value in the JSON would not parse.
     */
    public int distance;//距离
    public String distString;//距离描述
    public String shortName;//简称
    public String hours;//营业时间
    public String contactNumber;//联系电话
}
