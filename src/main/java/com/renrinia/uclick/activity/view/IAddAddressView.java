/*
 * Address-page view that receives an AddressBean, plus IBaseView progress control.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.AddressBean;

/**
 * 地址页面使用的view接口
 */

public interface IAddAddressView extends IBaseView {

    void setAddressInfo(AddressBean bean);
}
