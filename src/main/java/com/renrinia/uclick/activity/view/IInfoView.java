/*
 * Profile view that receives an AccountInfo through setInfo, plus progress control.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.AccountInfo;

/**
 * 个人资料Activity使用的view接口
 */

public interface IInfoView extends IBaseView {
    void setInfo(AccountInfo accountInfo);
}
