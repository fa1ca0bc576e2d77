/*
 * Works-page view: setPrData and addPrData each take a ListMyWorks list, while enterGm receives a
 * single string.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.ListMyWorks;

import java.util.List;

/**
 * 我的作品页面使用的view接口
 */

public interface IMyPrView extends IBaseView {
    void setPrData(List<ListMyWorks> listMyWorks);

    void addPrData(List<ListMyWorks> listMyWorks);

    void enterGm(String string);
}
