/*
 * Storage contract for cookies tied to a URL, with per-URL lookup, a full listing and removal.
 */
package com.renrinia.uclick.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> getCookies();

    List<Cookie> get(HttpUrl uri);

    boolean removeAll();

    boolean remove(HttpUrl uri, Cookie cookie);
}
