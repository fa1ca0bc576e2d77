package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.LoginInfo;

/**
 * 登录页面使用的view接口
 */

public interface ILoginView extends IBaseView{
    //验证码
    void setSMSInfo(Boolean isSus);
    //最终登录
    void setLoginInfo(LoginInfo loginInfo);
    //用户名错误
    void setUsernameError();
    //密码错误
    void setPasswordError();
}
