/*
 * Template for a request. The constructor keeps url, tag, params and headers, and build wraps this
 * object in a RequestCall. generateRequest sets url, tag and headers on the builder, then asks the
 * subclass for the body and the final Request.
 */
package com.renrinia.uclick.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the requests: url, tag and headers go on the Request; subclasses supply the body.
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    /**
     * One builder per request object, so calling generateRequest again reuses and overwrites the
     * same builder.
     */
    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, String> params,
                            Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest() {
        builder.url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header() replaces any earlier value for the same name, so each key yields one
                // header line.
                builder.header(e.getKey(), e.getValue());
            }
        }
        return buildRequest(buildRequestBody());
    }
}
