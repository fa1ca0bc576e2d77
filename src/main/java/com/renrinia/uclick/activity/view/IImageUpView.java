/*
 * Image-upload view that receives a single string through setInfo.
 */
package com.renrinia.uclick.activity.view;

/**
 * 图片上传使用的view接口
 */

public interface IImageUpView extends IBaseView {
    void setInfo(String string);
}
