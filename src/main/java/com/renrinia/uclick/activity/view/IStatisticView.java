/*
 * Declares one IBaseView callback that hands the view a list of StatisticInfo.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.StatisticInfo;

import java.util.List;

public interface IStatisticView extends IBaseView {
    void setInfo(List<StatisticInfo> info);
}
