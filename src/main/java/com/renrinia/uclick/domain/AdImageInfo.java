package com.renrinia.uclick.domain;

import java.util.List;

/**
 * Codes are strings, so compare isClick with "1" rather than as an integer.
 */
public class AdImageInfo {

  public String  isClick;  //0不跳转，1跳转
    public String  towdCode; // 0不需要审核，1已推荐，2推荐中
    public List<String>  weedfis;//图片地址
    public String  url;// isClick为1的时才有的跳转连接
    public String  title;//标题
    public String  fileService; //项目连接

}
