package com.renrinia.uclick.activity.view;

/**
 * Declares a single argument-free IBaseView callback, RefreshUseCitySend, with no payload.
 */
public interface IUseCitySendView extends IBaseView {
    void RefreshUseCitySend();
}
