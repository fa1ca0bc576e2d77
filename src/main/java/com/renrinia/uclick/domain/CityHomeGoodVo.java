/*
 * Groups goods types for a merchant: each GoodsTypesBean has a sequence number, a home type and a
 * list of class id and name pairs, beside the merchant's short name, id and type.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class CityHomeGoodVo {
   
    public List<GoodsTypesBean> goodsTypes;
    public String shortName;
    public String type;//上新
    public String merchantId;

    public static class GoodsTypesBean {
        public List<GeneralInfos> generalInfos;
        public String goodsType;//外卖
        public String goodsTypeId;//1
        public String homeType;//默认都是3
        public int sequence;//自增值
    }

    public static class GeneralInfos {
      public   String classId ;//分类的Id
        public String  className;// 分类名称
    }
}
