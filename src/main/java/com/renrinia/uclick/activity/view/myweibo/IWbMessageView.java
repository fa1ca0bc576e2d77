package com.renrinia.uclick.activity.view.myweibo;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.WbMessageDetaiVo;
import com.renrinia.uclick.domain.myweibo.WbCommentVo;

/**
 * Declares two IBaseView callbacks, one delivering a WbMessageDetaiVo and the other a WbCommentVo,
 * each through its own method.
 */
public interface IWbMessageView extends IBaseView {
    void setMessageData(WbMessageDetaiVo information);
    void setCommentList(WbCommentVo data);

}
