package com.renrinia.uclick.activity.view;

/**
 * 注册页面使用的view接口
 */

public interface IRegView extends IBaseView {
    //返回的消息
    void setInfo(Boolean aBoolean,String msg);


}
