package com.renrinia.uclick.activity.view;

/**
 * 修改生日使用的view接口
 */

public interface IModifyBithdayView extends IBaseView{
    //提交了新的生日
    void setModifyBithday(Boolean aBoolean,String birthday);
    //生日保存时发现性别未设置
    void setModifyGender(String genderSign);
}
