/*
 * View contract for the user data screen. setImagesData shows a first page and addImagesData
 * appends a later one, as WbTiYanFragment implements them; setLabelData takes label data.
 */
package com.renrinia.uclick.fragment.myweibo.view;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.myweibo.LabelDataVO;
import com.renrinia.uclick.domain.myweibo.UserDataVo;

public interface IMyUserDataView extends IBaseView {

    /**
     * 设置图片数据
     */
    void setImagesData(UserDataVo userDataVo);

    /**
     * 设置添加图片
     */
    void addImagesData(UserDataVo userDataVo);

    /**
     * 设置标签数据
     */
    void setLabelData(LabelDataVO labelData);


}
