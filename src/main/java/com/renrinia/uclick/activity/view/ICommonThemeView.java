/*
 * Common-category home view that receives a CommonThemeBean, plus progress control.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.CommonThemeBean;

/**
 * 常用品类首页使用的view接口
 */

public interface ICommonThemeView extends IBaseView {
    void setThemeInfo(CommonThemeBean commonThemeBean);
}
