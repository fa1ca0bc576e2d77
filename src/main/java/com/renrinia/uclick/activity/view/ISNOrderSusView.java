/*
 * View that receives SNOrderSusInfo with a boolean flag; setSendFriendInfo and setGetRedbagInfo
 * each take only a boolean.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.SNOrderSusInfo;

public interface ISNOrderSusView extends IBaseView {
    void setInfo(boolean aBoolean, SNOrderSusInfo snOrderSusInfo);

    void setSendFriendInfo(boolean aBoolean);

    void setGetRedbagInfo(boolean aBoolean);
}
