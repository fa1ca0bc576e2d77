package com.renrinia.uclick.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

/**
 * T is the type the reply's body is parsed into; onResponse receives a ResultModel whose
 * getObject() holds it. onBefore runs on the calling thread before the request is sent; onResponse
 * or onError, then onAfter, run on the main thread.
 */
public abstract class ResultCallback<T> {
    public final Type mType;

    public ResultCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(Object response);
}
