/*
 * Serializable tree for a location-based home screen: the user's city, the current merchant, a
 * list of dimension entries and a list of cities, each nesting its own merchants with coordinates
 * and distances. Every nested class is static and Serializable, which Java serialization of the
 * whole object needs, since it fails on any non-serializable field value.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

public class CityHomeLocationVo implements Serializable {
   

   public String  fileService;
   public String  title;
   public BelongCityInfoBean belongCityInfo;
    public MerchantInfoBean merchantInfo;
    /**
     * The field name differs from the class name; Gson maps by field name, so the JSON key must be
     * dimensionInfoNews.
     */
    public List<DimensionInfosBean> dimensionInfoNews;


    public List<CityInfosBean> cityInfos;

    public static class DimensionInfosBean  implements Serializable{
      public String  name;
        public String weedfisId;
        public String id;
        public String dimensiontype;
    }

    public static class CityInfosBean  implements Serializable{
      public   List<AllMerchantInfosBean> allMerchantInfos;
        public String belongcity;
        public String name;
        public double longitude;
        public double latitude;
        public int distance;

        public static class AllMerchantInfosBean  implements Serializable{
           public String shortName ;
            public String fileServer;
            public String fileName;
            public String id;
            public String location;
            public String hours;
            public String distString;
            public String contactNumber;
            /**
             * distance is an int and distString a separate display text; nothing here converts one
             * to the other.
             */
            public int distance;
         public   double latitude;
           public double longitude;
        }
    }
    public static class MerchantInfoBean  implements Serializable{
        public String id;
        public String distString;
        public int distance;
        public String shortName;
        public String fileServer;
        public String fileName;
        public String hours;
        public String location;
        public String contactNumber;
    }
    public static class BelongCityInfoBean  implements Serializable{
        public String belongcity;
        public String name;
        public double longitude;
        public double latitude;
        public int distance   ;
    }
}
