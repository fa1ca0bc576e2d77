/*
 * Callbacks a city home child screen implements on top of IBaseView to take its title goods data
 * and its list content.
 */
package com.renrinia.uclick.fragment.view;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.CityGoodContentVo;
import com.renrinia.uclick.domain.CityHomeGoodVo;

public interface CityHomeChildView extends IBaseView {
    void setTitleData(CityHomeGoodVo good);
    void setListContent(CityGoodContentVo content);
}
