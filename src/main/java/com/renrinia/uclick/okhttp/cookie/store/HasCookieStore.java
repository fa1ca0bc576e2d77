/*
 * Marks a component that exposes the CookieStore it uses.
 */
package com.renrinia.uclick.okhttp.cookie.store;

public interface HasCookieStore
{
    CookieStore getCookieStore();
}
