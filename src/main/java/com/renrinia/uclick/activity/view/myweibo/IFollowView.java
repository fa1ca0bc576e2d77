package com.renrinia.uclick.activity.view.myweibo;

import com.renrinia.uclick.activity.view.IBaseView;

/**
 * Declares one argument-free IBaseView callback, setFollowResult, which carries no payload.
 */
public interface IFollowView extends IBaseView {
    void setFollowResult();
}
