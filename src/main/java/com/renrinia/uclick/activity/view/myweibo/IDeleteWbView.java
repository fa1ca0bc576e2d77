package com.renrinia.uclick.activity.view.myweibo;

import com.renrinia.uclick.activity.view.IBaseView;

/**
 * Declares one argument-free IBaseView callback, deleteResult, which carries no payload.
 */
public interface IDeleteWbView extends IBaseView {
    void deleteResult();
}
