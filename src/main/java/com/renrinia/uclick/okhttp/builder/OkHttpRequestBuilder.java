/*
 * Base of the fluent request builders. The setters store url, tag, headers and route in the
 * protected fields, and build turns the collected state into a RequestCall. params is filled only
 * by subclasses that also implement parameter setters.
 */
package com.renrinia.uclick.okhttp.builder;

import com.renrinia.uclick.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected String route;

    public abstract OkHttpRequestBuilder url(String url);

    public abstract OkHttpRequestBuilder tag(Object tag);

    public abstract OkHttpRequestBuilder headers(Map<String, String> headers);

    public abstract OkHttpRequestBuilder route(String route);

    public abstract OkHttpRequestBuilder addHeader(String key, String val);

    public abstract RequestCall build();


}
