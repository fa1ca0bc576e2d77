package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.DiyTypeVO;

/**
 * Declares one IBaseView callback that delivers a DiyTypeVO to the view.
 */
public interface IdiyVIew extends IBaseView {
    void setDiyData(DiyTypeVO data);
}
