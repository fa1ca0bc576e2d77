/*
 * Search view that receives a key string together with a SearchNameVO.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.SearchNameVO;

public interface ISeekBearView extends IBaseView {
    void setSeekResultData(String key, SearchNameVO snVO);
}
