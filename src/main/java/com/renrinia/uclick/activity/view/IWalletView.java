package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.WalletInfo;

/**
 * Declares one IBaseView callback passing a WalletInfo with a boxed Boolean flag, which may be
 * null.
 */
public interface IWalletView extends IBaseView {
    void setInfo(Boolean isSuccess, WalletInfo info);
}
