/*
 * Product-detail view that receives a ProductDetailBean, a string through setNowToBuy, and an
 * argument-free setAddToCart call.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.ProductDetailBean;

/**
 * 商品详情页面使用的view接口
 */

public interface IProductDetailView extends IBaseView {
    /**
     * 设置部分页面信息
     */
    void setDetailInfo(ProductDetailBean productDetailBean);

    void setNowToBuy(String string);

    void setAddToCart();
}
