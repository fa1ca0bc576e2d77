package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.UpdateInfo;

/**
 * Declares one IBaseView callback that delivers an UpdateInfo to the view.
 */
public interface IUpdateView extends IBaseView {
    void setUpdateInfo(UpdateInfo info);
}
