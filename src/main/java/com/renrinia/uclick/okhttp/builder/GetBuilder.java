/*
 * Fluent builder for a GET. Each setter stores its value on the inherited fields and returns this.
 * build hands url, tag, params, headers and route to an OtherRequest with no body, which puts the
 * params into the query.
 */
package com.renrinia.uclick.okhttp.builder;

import com.renrinia.uclick.okhttp.request.OtherRequest;
import com.renrinia.uclick.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a GET; the params go into the URL's query.
 */
public class GetBuilder extends OkHttpRequestBuilder implements HasParamsable {

    @Override
    public RequestCall build() {
        // Both body arguments are null, so OtherRequest sends no body.
        return new OtherRequest(null, null, "GET", url, tag, params, headers, route).build();
    }

    @Override
    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public GetBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public GetBuilder route(String route) {
        this.route = route;
        return this;
    }

    @Override
    public GetBuilder addHeader(String key, String val) {
        // Created lazily as a LinkedHashMap, so headers keep insertion order and a repeated key
        // keeps only its last value.
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // After params(map) this writes straight into the caller's map; otherwise the query keeps
        // the order in which params were added.
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
