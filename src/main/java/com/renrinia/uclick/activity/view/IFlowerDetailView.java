package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.FlowerInfos;

/**
 * 鲜花详情界面Activity使用的view接口
 */

public interface IFlowerDetailView{
    /**
     * 设置页面信息内容
     * @param flowerInfos
     */
    void setInfo(FlowerInfos flowerInfos);
}
