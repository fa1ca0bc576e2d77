/*
 * Public-field model for one section: descriptive strings plus two lists of nested items. The
 * class and both nested classes implement Serializable, so the tree can be Java-serialized only
 * while every type it references stays Serializable.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

public class HomePageInfosBean implements Serializable
{
    public String goodsType;
    public String goodsTypeId;
    public String imageType;
    public String goodsSaleType;
    public String sequence;
    public String dimensionId;
    public String goodsTypeSub;
    public List<DiyGoodsInfos> diyGoodsInfos;

    /**
     * Refers to the nested GeneralInfosBean below, not GoodsInfoBeans.GeneralInfosBean. The two
     * share a simple name but have different fields.
     */
    public List<GeneralInfosBean> generalInfos;

    //diyGoodsInfos
    public static class DiyGoodsInfos implements Serializable
    {

        public String diyFlag;
        public String classId;
        public String wishAmount;
        public String isWish;
        public String imageType;
        public String goodsClass;
        public String homeWeedfis;
        public String weedfis;
    }

    //generalInfos
    public static class GeneralInfosBean  implements Serializable
    {
        public List<String> customerTypes;
        public List<String> relateTitle;

        /**
         * The only primitive field in this file: limit is false until set, while every other field
         * is a String or List and starts null.
         */
        public boolean limit;
        public String goodsSaleType;
        public String classDetailId;
        public String isClick;

        public String commentAmount;
        public String recommendUrl;
        public String isWish;
        public String goodsTypeId;
        public String url;
        public String classDetailName;
        public String classDetailAlias;
        public String homeWeedfis;
        public String dimensionId;
        public String wishAmount;
        public String score;
        public String userData;
        public String stock;
        public String imageType;
        public String price;
    }

}
