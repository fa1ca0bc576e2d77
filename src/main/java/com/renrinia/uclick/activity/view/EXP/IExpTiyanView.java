/*
 * Declares the IBaseView callback that delivers one ExpTyDetailBean to the view.
 */
package com.renrinia.uclick.activity.view.EXP;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.ExpTyDetailBean;

public interface IExpTiyanView extends IBaseView {
    void setExpDetailInfo(ExpTyDetailBean info);
}
