/*
 * Progress-dialog contract that the view interfaces extend and UClickBaseActivity implements.
 */
package com.renrinia.uclick.activity.view;

public interface IBaseView {
    void showProgress(String Msg);
    void hideProgress();
    boolean isProgressShowing();
}
