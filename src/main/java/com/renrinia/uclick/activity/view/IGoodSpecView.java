/*
 * Spec-selection view that receives a SpecificationVo with a message; setAddToCart takes no
 * arguments and carries no data.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.SpecificationVo;

/**
 * 商品规格选择页面使用的view接口
 */

public interface IGoodSpecView extends IBaseView {

    /**
     * 设置商品规格信息
     */
    void setGoodSpec(SpecificationVo specificationVo, String msg);

    void setAddToCart();
}
