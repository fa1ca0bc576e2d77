/*
 * Name-edit callback taking a String; it does not extend IBaseView, so it has no progress methods.
 */
package com.renrinia.uclick.activity.view;

/**
 * 修改姓名的界面使用的view接口
 */

public interface IModifyNameView{
    void setModifyName(String name);
}
