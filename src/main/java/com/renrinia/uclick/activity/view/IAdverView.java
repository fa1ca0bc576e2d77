package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.AdImageInfo;

/**
 * 广告页图片加载并展示的view接口
 */

public interface IAdverView extends IBaseView {
    /**
     * 设置首页图片和跳转地址
     * @param adImageInfo
     */
    void setSrc(AdImageInfo adImageInfo);
}
