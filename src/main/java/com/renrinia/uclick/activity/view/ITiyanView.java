package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.TiyanBean;

/**
 * Declares one IBaseView callback that passes a TiyanBean together with an isSuccess flag.
 */
public interface ITiyanView extends IBaseView {
    void setDetailInfo(boolean isSuccess, TiyanBean info);
}
