/*
 * Favourites view that receives a NewFavBean, plus IBaseView progress control.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.NewFavBean;

/**
 * 收藏信息使用的view接口
 */

public interface IFavView extends IBaseView{
    void setFavInfo(NewFavBean newFavBean);
}
