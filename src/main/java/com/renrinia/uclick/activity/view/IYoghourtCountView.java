package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.MyInfoData;
import com.renrinia.uclick.domain.myweibo.VipAndCardVO;

/**
 * Declares two callbacks, one taking a VipAndCardVO and one a MyInfoData; unlike most views here,
 * this interface does not extend IBaseView.
 */
public interface IYoghourtCountView {
    void setBugCount(VipAndCardVO mVipandCard);
    void setBugCount2(MyInfoData info);
}
