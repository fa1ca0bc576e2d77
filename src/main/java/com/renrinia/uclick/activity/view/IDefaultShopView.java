/*
 * Default home view with three callbacks: the default shop from the network, a locally saved shop
 * name, and hot-search data as a HotSearchVO.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.DefaultShopBean;
import com.renrinia.uclick.domain.HotSearchVO;

/**
 * 默认首页使用的view接口
 */

public interface IDefaultShopView extends IBaseView {
    //网络获取默认商家
    void setDefaultShopInfo(DefaultShopBean defaultShopBean);
    //获取本地保存商家名称
    void setSearchName(String name);

    void setHotSearch(HotSearchVO hotSearchVO);
}
