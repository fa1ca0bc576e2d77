/*
 * One request for an advertisement image URL, given a longitude.
 */
package com.renrinia.uclick.presenter;

public interface AdverPresenter {

    void getImageUrl(String longitude);
}
