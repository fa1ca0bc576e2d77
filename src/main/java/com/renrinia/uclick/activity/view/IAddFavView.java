/*
 * Add-favourite view that receives the AddFavBean result, plus progress control.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.AddFavBean;

/**
 * 添加收藏使用的view接口
 */

public interface IAddFavView extends IBaseView{
    void setAddFavStatus(AddFavBean addFavBean);
}
