/*
 * View contract through which a presenter delivers a BlueAddrListVo to its screen.
 */
package com.renrinia.uclick.activity.customtab;

import com.renrinia.uclick.activity.view.IBaseView;

public interface IBlueListView extends IBaseView {
    void setBlueList(BlueAddrListVo bluelistVo);
}
