/*
 * Fluent builder for a form POST. Setters store values on the inherited fields and return this,
 * and addFile appends to files. build passes everything to a PostFormRequest, which sends the
 * params as a form body when files is empty and as multipart parts otherwise.
 */
package com.renrinia.uclick.okhttp.builder;

import com.renrinia.uclick.okhttp.request.PostFormRequest;
import com.renrinia.uclick.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a POST: a form body of the params, or multipart when files were added. headers(map)
 * replaces the headers added before it.
 */
public class PostFormBuilder extends OkHttpRequestBuilder implements HasParamsable {
    /**
     * Starts empty rather than null, so PostFormRequest can call files.isEmpty() without a null
     * check.
     */
    private List<FileInput> files = new ArrayList<>();

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers, files, route).build();
    }

    /**
     * Each call appends, so the same field name can be added twice and both parts are sent.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String name, String filename, File file) {
            this.key = name;
            this.filename = filename;
            this.file = file;
        }
    }

    @Override
    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public PostFormBuilder headers(Map<String, String> headers) {
        // Replaces the map outright: headers added earlier are dropped, and a later addHeader
        // writes into the caller's map.
        this.headers = headers;
        return this;
    }

    @Override
    public PostFormBuilder route(String route) {
        this.route = route;
        return this;
    }

    @Override
    public PostFormBuilder addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        // A LinkedHashMap sends the form fields in the order they were added; a repeated key keeps
        // only the last value.
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
