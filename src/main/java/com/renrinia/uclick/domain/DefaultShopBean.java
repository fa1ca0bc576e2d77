/*
 * Models the current shop's home as a short name plus an ordered list of goods-type tabs. Each
 * tab's homeType picks how the tab is shown, and its generalInfos list holds the entries under it.
 * Only the tab bean and its entry bean are Serializable, so the outer DefaultShopBean itself
 * cannot be written into a Bundle.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The current shop's home tabs. GoodsTypesBean travels in fragment arguments, so it and its
 * nested bean are Serializable.
 */
public class DefaultShopBean {

    private String shortName;
    private List<GoodsTypesBean> goodsTypes;

    public String getShortName() {
        return shortName;
    }

    public List<GoodsTypesBean> getGoodsTypes() {
        return goodsTypes;
    }

    public static class GoodsTypesBean implements Serializable {
        private String goodsType;
        private String goodsTypeId;
        /**
         * SALEEXPERIENCE, SHOWEXPERIENCE, RECOMMEND, GOODS or RELEASEERIENCE.
         */
        private String homeType;
        /**
         * The list implementation must itself be serializable (ArrayList is) for a tab to be
         * written as a fragment argument.
         */
        private List<GeneralInfosBean> generalInfos;

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsTypeId() {
            return goodsTypeId;
        }

        public String getHomeType() {
            return homeType;
        }

        public List<GeneralInfosBean> getGeneralInfos() {
            return generalInfos;
        }

        public static class GeneralInfosBean implements Serializable {
            /**
             * "HOME" or another value.
             */
            public String showType;
            /**
             * showType and weedfis are public with no getters, while className and classId are
             * private with getters.
             */
            public String weedfis;
            private String className;
            private String classId;

            public String getClassName() {
                return className;
            }

            public String getClassId() {
                return classId;
            }
        }
    }
}
