/*
 * New-address view whose only callback, setAddressSus, takes no arguments.
 */
package com.renrinia.uclick.activity.view;

/**
 * 新增地址页面提交地址信息的view接口
 */

public interface IAddNewAddressView extends IBaseView {

    void setAddressSus();

}
