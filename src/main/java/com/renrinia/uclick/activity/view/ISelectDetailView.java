/*
 * Selection-detail view that receives CommonDetailBeans, a string through setNowToBuy, and an
 * argument-free setAddToCart call.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.CommonDetailBeans;

/**
 * 精选详情页面使用的view接口
 */

public interface ISelectDetailView extends IBaseView {
    /**
     * 设置页面信息内容
     */
    void setDetailInfo(CommonDetailBeans commonDetailBeans);

    void setNowToBuy(String string);

    void setAddToCart();
}
