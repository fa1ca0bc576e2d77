/*
 * Data model for a city home screen: the user's city, dimension entries, home page sections, the
 * current merchant, all merchants and all cities. Each HomePageInfosBean section carries an image
 * type, goods type fields, a sequence and a list of GeneralInfosBean items with a click flag, a
 * target URL and class details. The nested classes are static, so each can be created on its own.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class CityHomeVo {
   

    public String  fileService;
    public String  title;
    public BelongCityInfoBean belongCityInfo;
    public List<DimensionInfosBean> dimensionInfos;
    public List<HomePageInfosBean> homePageInfos;
    public MerchantInfoBean merchantInfo;
    public List<AllMerchantInfosBean> allMerchantInfos;
    public List<CityInfosBean> cityInfos;

    public static class HomePageInfosBean {
        public String imageType;//图片类型：1是banner ，2是列表
        public String goodsType;//jsType 1是活动 2是优惠券
        public String goodsTypeSub;//jsTitle js类型的时候是连接的标题 其它类型为空串
        public String dimensionId;
        public String goodsSaleType;
        public int sequence;
        public  List<GeneralInfosBean> generalInfos;

        public static class GeneralInfosBean {
            public String isClick;
            public String url;          //jsType 1的时候是跳转js地址 2的时候跳转类型的Id，
            public String homeWeedfis;
            public String classDetailAlias;
            public String classDetailId;

            public String classDetailName;
          /**
           * goodsSaleType appears on both the section and each item, so an item can carry its own
           * value.
           */
          public   String goodsSaleType;
        }
    }

    /**
     * Unlike BelongCityInfoBean, this city entry has no belongcity field.
     */
    public static class CityInfosBean {
        public String name;
        public double longitude;
        public double latitude;
        public int distance;
    }

    public static class MerchantInfoBean {
        public String shortName;
        public String id;
        public String fileServer;
        public String location;
        public String fileName;
        public String hours;
        public String contactNumber;
        public String distString ;
        public int distance;
    }

    public static class DimensionInfosBean {
        public String name;
        public String weedfisId;
        public String id;
        public String dimensiontype; //100
    }

    public static class BelongCityInfoBean {
       
        public String belongcity;
      public   String name;
       public double longitude;
       public double latitude;
        public int distance;
    }

    /**
     * Same fields as MerchantInfoBean, kept as a separate class for the list of all merchants.
     */
    public static class AllMerchantInfosBean {
        public String shortName;
        public String fileServer;
        public String fileName;
        public String id;
        public String location;
        public String hours;
        public String contactNumber;
       public String distString ;
         public int distance;
    }
}
