/*
 * Account-detail view: setInfo passes a success flag with an AccountDetailInfo.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.AccountDetailInfo;

/**
 * 账户明细界面使用的view接口
 */

public interface IAccDetailView extends IBaseView{
    void setInfo(Boolean aBoolean, AccountDetailInfo accountDetailInfo);
}
