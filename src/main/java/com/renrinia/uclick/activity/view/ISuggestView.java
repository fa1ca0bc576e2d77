/*
 * Declares a result callback with a flag and a message; it does not extend IBaseView, and the
 * boxed Boolean may arrive as null.
 */
package com.renrinia.uclick.activity.view;

public interface ISuggestView {
    void setInfo(Boolean isSuccess,String msg);
}
