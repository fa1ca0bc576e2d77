package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.CakeInfos;

/**
 * 蛋糕详情界面Activity使用的view接口
 */

public interface ICakeDetailView {
    /**
     * 设置页面信息内容
     * @param cakeInfos
     */
    void setInfo(CakeInfos cakeInfos);
}
