package com.renrinia.uclick.activity.view.myweibo;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.myweibo.QueryFolloweVo;

/**
 * Declares one IBaseView callback that delivers a QueryFolloweVo to the view.
 */
public interface IQueryFollowedView extends IBaseView {
    void setData(QueryFolloweVo data);
}
