/*
 * View contract with one callback that delivers a WbSeek2VO search result.
 */
package com.renrinia.uclick.fragment.myweibo.view;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.myweibo.WbSeek2VO;

public interface IWbSeek2View extends IBaseView {

    void setData(WbSeek2VO wbSeek2VO);
}
