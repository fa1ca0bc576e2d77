/*
 * Groups home page recommendation data into one Serializable object made of nested beans for
 * cities, merchants, dimensions and custom goods. Every nested class also implements Serializable,
 * which Java serialization needs for the whole object graph to be written. The list fields
 * serialize only when the list implementations they hold are serializable too.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

public class RecommendVO implements Serializable {
    public List<HomePageInfosBean> homePageInfos;
    public List<CityInfosBean> cityInfos;
    public List<AllMerchantInfosBean> allMerchantInfos;
    public BelongCityInfoBean belongCityInfo;
    public List<DimensionInfosBean> dimensionInfos;

    public MerchantInfoBean merchantInfo;

    public String diyName;
    public List<DiyGoodsInfosBean> diyGoodsInfos;
    public String title;
    public String fileService;


    /**
     * Has the same nine fields as AllMerchantInfosBean but is a separate type, so an instance of
     * one can't be assigned to a field of the other.
     */
    public static class MerchantInfoBean implements Serializable {
        public String id;
        public String shortName;
        public String location;
        public int distance;
        public String distString;
        public String contactNumber;
        public String hours;
        public String fileName;
        public String fileServer;
    }

    /**
     * Coordinates are doubles and distance is an int, the same layout as BelongCityInfoBean minus
     * its belongcity field.
     */
    public static class CityInfosBean implements Serializable {
        public String name;
        public int distance;
        public double latitude;
        public double longitude;
    }

    public static class AllMerchantInfosBean implements Serializable {
        public String id;
        public String shortName;
        public String location;
        public int distance;
        public String distString;
        public String contactNumber;
        public String hours;
        public String fileName;
        public String fileServer;
    }

    public static class DimensionInfosBean implements Serializable {
        public String weedfisId;
        public String name;
        public String dimensiontype;
        public String id;
    }

    public static class BelongCityInfoBean implements Serializable {
        public String belongcity;
        public String name;
        public int distance;
        public double latitude;
        public double longitude;
    }

    /**
     * wishAmount is a String here, while other beans in this package hold it as an int.
     */
    public static class DiyGoodsInfosBean implements Serializable {
        public String classId;
        public String goodsClass;
        public String homeWeedfis;
        public String weedfis;
        public String imageType;
        public String wishAmount;
        public String isWish;
        public String diyFlag;
    }
}
