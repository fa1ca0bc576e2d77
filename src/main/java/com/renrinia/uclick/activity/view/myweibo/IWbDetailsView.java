package com.renrinia.uclick.activity.view.myweibo;

import com.renrinia.uclick.activity.view.IBaseView;
import com.renrinia.uclick.domain.myweibo.WbCommentListVo;
import com.renrinia.uclick.domain.myweibo.WbDetailsVo;

import java.util.List;

/**
 * Declares two IBaseView callbacks: one delivers a WbDetailsVo and the other a list of
 * WbCommentListVo, so the two payloads reach the view separately.
 */
public interface IWbDetailsView extends IBaseView {
    void  setData(WbDetailsVo mWbDetailsVo);
    void setCommentData(List<WbCommentListVo> data);

}
