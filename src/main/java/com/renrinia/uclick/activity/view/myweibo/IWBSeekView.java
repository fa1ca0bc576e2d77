package com.renrinia.uclick.activity.view.myweibo;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.myweibo.WeBoSeekVO;

/**
 * Declares two IBaseView callbacks, setSeekData and setAddData, each delivering a WeBoSeekVO to
 * the view.
 */
public interface IWBSeekView extends IBaseView {
    void setSeekData(WeBoSeekVO data);
    void setAddData(WeBoSeekVO data);


}
