/*
 * Declares two setDetailInfo overloads, one for a RecommendVO and one for a SuggestBean, each with
 * an isFromSelf flag passed alongside.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.RecommendVO;
import com.renrinia.uclick.domain.SuggestBean;

public interface ISuggestFragmentView extends IBaseView {
    void setDetailInfo(boolean isFromSelf,RecommendVO info);
    void setDetailInfo(boolean isFromSelf,SuggestBean info);
}
