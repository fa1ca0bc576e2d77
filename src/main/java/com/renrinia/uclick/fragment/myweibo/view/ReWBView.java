/*
 * View contract for recommended posts: the screen sets a first WeiBoHomeInfo, appends later ones,
 * and can be told to hide the recommendation section.
 */
package com.renrinia.uclick.fragment.myweibo.view;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.myweibo.WeiBoHomeInfo;

public interface ReWBView extends IBaseView {

    /**
     * 设置微博推荐
     */
    void setReData(WeiBoHomeInfo weiBoHomeInfo);

    /**
     * 添加微博推荐
     */
    void addData(WeiBoHomeInfo weiBoHomeInfo);

    /**
     * 隐藏推荐
     */
    void hideTuijian();

}
