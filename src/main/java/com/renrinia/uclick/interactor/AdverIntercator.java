/*
 * One request method that takes an ad type string and a callback to deliver the result to.
 */
package com.renrinia.uclick.interactor;

import com.renrinia.uclick.okhttp.callback.ResultCallback;

public interface AdverIntercator {
    void requestImage(String adType,ResultCallback resulyCallBack);
}
