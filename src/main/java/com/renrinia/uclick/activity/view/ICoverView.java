package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.CoverBean;

/**
 * 启动页使用的view接口
 */

public interface ICoverView extends IBaseView{
    //加载欢迎图片
    void setCoverBean(CoverBean coverBean);
}
