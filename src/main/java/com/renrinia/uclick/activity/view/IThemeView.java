package com.renrinia.uclick.activity.view;

import com.renrinia.uclick.domain.ThemeInfo;

/**
 * Declares one IBaseView callback that delivers a ThemeInfo to the view.
 */
public interface IThemeView extends IBaseView {
    void setThemeInfo(ThemeInfo info);
}
