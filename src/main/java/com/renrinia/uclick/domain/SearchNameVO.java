/*
 * Serializable search or recommendation result: a flag, a file service string and a list of detail
 * entries.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

public class SearchNameVO implements Serializable {

    public String searchOrRecommend;
    public String fileService;

    public List<DetailsBean> details;

    /**
     * Unlike ProductDetailBean.DetailsBean, the price here is a String and every field is public.
     * searchOrRecommend appears both here and on the outer object.
     */
    public static class DetailsBean implements Serializable {
        public String classDetailId;
        public String classDetailName;
        public String classDetailAlias;
        public String searchOrRecommend;
        public String weedfis;
        public String goodsSaleType;
        public String classDetailPrice;
        public int wishAmount;
    }
}
