/*
 * Holds two lists, one of merchant service entries and one of goods service entries, each entry
 * with a title, a value and content strings; the two nested classes have identical fields.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class CommentMessageVo {

    public List<MerchantServiceDtoListBean> merchantServiceDtoList;
    public List<GoodsServiceDtoListBean> goodsServiceDtoList;

    public static class MerchantServiceDtoListBean {
        public String value;
        public List<String> contentList;
        public String title;
    }

    public static class GoodsServiceDtoListBean {
        public String value;
        public List<String> contentList;
        public String title;
    }
}
