/*
 * Keeps cookies in memory, grouped by request host. add merges new cookies into the host's list,
 * replacing any with the same name. get returns the host's live list, getCookies flattens all
 * hosts, and remove and removeAll delete entries. A cookie's domain and path play no part in
 * grouping or matching.
 */
package com.renrinia.uclick.okhttp.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
    /**
     * Keyed by HttpUrl.host() only, so different ports or schemes on one host share a single list.
     */
    private final HashMap<String, List<Cookie>> allCookies;

    public MemoryCookieStore() {
        allCookies = new HashMap<String, List<Cookie>>();
    }

    /**
     * Example: stored [a=1, b=2] and incoming [a=3, c=4]. a=1 is collected and removed, then the
     * incoming cookies are appended, giving [b=2, a=3, c=4]. Collecting matches first avoids
     * changing the list while it is being iterated.
     */
    public void add(HttpUrl url, List<Cookie> cookies) {

        List<Cookie> cookiesOld = allCookies.get(url.host());
        if (cookiesOld == null) {
            cookiesOld = new ArrayList<Cookie>();
            allCookies.put(url.host(), cookiesOld);
        }
        List<Cookie> cookiesSame = new ArrayList<Cookie>();
        for (Cookie co : cookies) {
            for (Cookie coOld : cookiesOld) {
                if (co.name().equals(coOld.name()))
                    cookiesSame.add(coOld);
            }
        }
        cookiesOld.removeAll(cookiesSame);
        cookiesOld.addAll(cookies);
    }

    /**
     * An unknown host gets an empty list stored and returned. The returned list is the stored one,
     * so changes made to it change the store.
     */
    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = allCookies.get(url.host());
        if (cookies == null) {
            cookies = new ArrayList<Cookie>();
            allCookies.put(url.host(), cookies);
        }
        return cookies;
    }

    public boolean removeAll() {
        allCookies.clear();
        return true;
    }

    /**
     * Builds a new list, so changing the result does not affect the store.
     */
    public List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<Cookie>();
        for (String key : allCookies.keySet()) {
            cookies.addAll(allCookies.get(key));
        }
        return cookies;
    }

    /**
     * Matches with Cookie.equals and returns false for a null cookie or an unknown host.
     */
    public boolean remove(HttpUrl url, Cookie cookie) {
        List<Cookie> cookies = allCookies.get(url.host());
        if (cookie != null && cookies != null) {
            return cookies.remove(cookie);
        }
        return false;
    }

}
