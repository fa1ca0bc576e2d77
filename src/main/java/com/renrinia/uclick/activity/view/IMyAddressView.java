/*
 * Address-list view that receives a MyAddressBean and has an argument-free setDeleteAddress
 * callback.
 */
package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.MyAddressBean;

public interface IMyAddressView extends IBaseView{
    void setMyAddressInfo(MyAddressBean myAddressBean);

    void setDeleteAddress();
}
