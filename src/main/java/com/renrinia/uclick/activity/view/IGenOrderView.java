/*
 * Order-generation view; setInfo passes a success flag and one string value.
 */
package com.renrinia.uclick.activity.view;

/**
 * 生成订单使用的View接口
 */

public interface IGenOrderView extends IBaseView {
    void setInfo(Boolean aBoolean,String inValue);
}
