/*
 * Lets builders that carry request parameters accept them as a whole map or one pair at a time.
 */
package com.renrinia.uclick.okhttp.builder;

import java.util.Map;

public interface HasParamsable
{
    public abstract OkHttpRequestBuilder params(Map<String, String> params);
    public abstract OkHttpRequestBuilder addParams(String key, String val);
}
