/*
 * View contract for follow messages: one callback sets the WeiBoGzMessage data and another adds a
 * further batch to it.
 */
package com.renrinia.uclick.fragment.myweibo.view;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.myweibo.WeiBoGzMessage;

public interface IWeiBoGzMessage extends IBaseView {

    /**
     * 设置关注信息
     */
    void setWeiBoGzMessage(WeiBoGzMessage weiBoGzMessage);


    /**
     * 添加关注信息
     */
    void addMessageData(WeiBoGzMessage weiBoGzMessage);
}
