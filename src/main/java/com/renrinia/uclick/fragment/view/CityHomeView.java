/*
 * Callbacks a city home screen implements on top of IBaseView to receive its first-page data and
 * its location data.
 */
package com.renrinia.uclick.fragment.view;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.CityHomeLocationVo;
import com.renrinia.uclick.domain.CityHomePageOneVo;

public interface CityHomeView extends IBaseView {
    void setHomePageOneData(CityHomePageOneVo onePageVo);
    void setHomeLocationData(CityHomeLocationVo locationVo);
}
