/*
 * Detail view for non-special categories; setDetailInfo delivers a success flag together with a
 * CommonProductDetailBean.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.CommonProductDetailBean;

/**
 * 非特殊品类详情页面使用的view接口；适用于普通和酸奶
 */

public interface ICommonproductDetailView extends IBaseView{
    void setDetailInfo(Boolean aBoolean, CommonProductDetailBean commonProductDetailBean);
}
