package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.NewTiyanDetailBean;

/**
 * 新体验卡详情页面使用的view接口
 */

public interface INewTiyanView extends IBaseView {
    //获取体验卡详情页面的信息
    void setDetailInfo(NewTiyanDetailBean newTiyanDetailBean);

}
