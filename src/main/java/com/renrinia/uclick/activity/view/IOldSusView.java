/*
 * View for IOldSusActivity that receives an OldOrderSusBean, plus IBaseView progress control.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.OldOrderSusBean;

/**
 * IOldSusActivity使用的view接口
 */

public interface IOldSusView extends IBaseView{
    void setInfo(OldOrderSusBean oldOrderSusBean);
}
