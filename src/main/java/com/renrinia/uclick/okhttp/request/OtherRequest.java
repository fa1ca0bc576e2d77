/*
 * Request with a method the caller chooses. buildRequestBody picks the explicit body, else content
 * as UTF-8 plain text, else none. buildRequest rebuilds the url with each param appended as an
 * encoded query parameter.
 */
package com.renrinia.uclick.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with any method (GET, HEAD, ...). Params go into the query; the body is requestBody,
 * or content as plain text, or none.
 */
public class OtherRequest extends OkHttpRequest {
    private RequestBody requestBody;
    private String content;
    private String method;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, String route) {
        super(url, tag, params, headers);
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // An explicit requestBody wins over content; for the GET from GetBuilder both are null, so
        // the body is null.
        if (requestBody == null && content != null) {
            return RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        }
        return requestBody;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // Any query already in url stays and params follow it; for example, "/x?a=1" with b=2
        // becomes "/x?a=1&b=2". An unparsable url throws IllegalArgumentException.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        // OkHttp's method() throws if a POST gets a null body or a GET gets a body.
        return builder.url(urlBuilder.build()).method(method, requestBody).build();
    }
}
