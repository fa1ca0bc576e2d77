/*
 * Personal-centre view with three callbacks: account info, an argument-free setCutCard, and social
 * messages as a WeMessageWarnVo, plus progress control.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.AccountInfo;
import com.renrinia.uclick.domain.myweibo.WeMessageWarnVo;

/**
 * 个人中心页面使用的view接口
 */

public interface IHomeView extends IBaseView{
    void setAccountInfo(AccountInfo accountInfo);

    /**
     * 取卡使用成功，不返回信息
     */
    void setCutCard();


    void setSocialMessage(WeMessageWarnVo updateWarn);
}
