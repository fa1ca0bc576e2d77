/*
 * Describes the home cover as two parts read in order: a DIY section and then one section per
 * goods class. Both parts carry image ids that are joined to the single outer fileService. Wish
 * state is kept as text, and the wish count is an int. Nothing here writes the fields, so unfilled
 * fields stay null, or 0 for the counts.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * Home cover: a DIY section (diyName, diyGoodsInfos) followed by one section per goods class.
 * Images are fileService + "/600x600s/" + weedfis; isWish is "false" when not wished.
 */
public class CoverBean {

    private String diyName;
    private String fileService;
    private List<DiyGoodsInfosBean> diyGoodsInfos;
    private List<GoodsClassInfosBean> goodsClassInfos;

    public String getDiyName() {
        return diyName;
    }

    public String getFileService() {
        return fileService;
    }

    public List<DiyGoodsInfosBean> getDiyGoodsInfos() {
        return diyGoodsInfos;
    }

    public List<GoodsClassInfosBean> getGoodsClassInfos() {
        return goodsClassInfos;
    }

    public static class DiyGoodsInfosBean {
        private String goodsClass;
        /**
         * isWish is a String, so test it with string equality against "false", not as a boolean.
         */
        private String isWish;
        private String weedfis;
        /**
         * This is an int that reads 0 when absent.
         */
        private int wishAmount;

        public String getGoodsClass() {
            return goodsClass;
        }

        public String getIsWish() {
            return isWish;
        }

        public String getWeedfis() {
            return weedfis;
        }

        public int getWishAmount() {
            return wishAmount;
        }
    }

    /**
     * One goods-class section. goodsType heads it, and generalInfos holds its entries, which have
     * the same shape as DiyGoodsInfosBean but are keyed by className instead of goodsClass.
     */
    public static class GoodsClassInfosBean {
        private String goodsType;
        private List<GeneralInfosBean> generalInfos;

        public String getGoodsType() {
            return goodsType;
        }

        public List<GeneralInfosBean> getGeneralInfos() {
            return generalInfos;
        }

        public static class GeneralInfosBean {
            private String className;
            /**
             * This is text, like DiyGoodsInfosBean.isWish, so compare it as a string.
             */
            private String isWish;
            private String weedfis;
            private int wishAmount;

            public String getClassName() {
                return className;
            }

            public String getIsWish() {
                return isWish;
            }

            public String getWeedfis() {
                return weedfis;
            }

            public int getWishAmount() {
                return wishAmount;
            }
        }
    }
}
