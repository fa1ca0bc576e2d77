package com.renrinia.uclick.domain.myweibo;

public class VipAndCardVO {
    public String imgUrl;
    /**是否为VIP*/
    public boolean isvip;
    /**距离到期天数*/
    public int exceedDay;
    public String cutCardUserAmount;
    public String sayHello;
    public String discount;
    public String link;
    /**
     * Open-screen ad settings nested in the VIP response.
     */
    public OpenScreenDtoBean openScreenDto;

    /**
     * Static nested class, so it can be built without a VipAndCardVO.
     */
    public static class OpenScreenDtoBean {

        public String  id;//	string	唯一标识符
        public String  openDay;//	string	开屏天数
        public String  title;//	string	广告描述
        public String  image;//	string	图片地址
        public String  type;//	string	0:自定义 1:商品 2:连连我趣

       public   String goodsDetailId;//	string	商品详情id
       /**
        * created and updated are longs, unlike the string fields around them.
        */
       public   long created;//	创建时间
       public   boolean enabled;//	是否启用
       public   long updated;//	更新时间
       /**
        * dr and enabled are booleans, while type and overLimitTime are string codes.
        */
       public   boolean dr;//	是否已失效
       public  String content;//	    string	广告内容
        public String  overLimitTime;//	是否有时间限制 [0:限制 1:不限制]
        public String  upLimitTime;
    }


}
