package com.renrinia.uclick.activity.view.myweibo;

import com.renrinia.uclick.activity.view.IBaseView;

/**
 * Declares one argument-free IBaseView callback, sendWeiBoResult, which carries no payload.
 */
public interface ISendWeiBoView extends IBaseView {
    void sendWeiBoResult ();
}
