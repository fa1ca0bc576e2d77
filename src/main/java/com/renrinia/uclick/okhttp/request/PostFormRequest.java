/*
 * Form POST request. buildRequestBody chooses url-encoded form fields when no file was added and a
 * multipart form otherwise. buildRequest attaches that body with POST to the builder that
 * OkHttpRequest already filled with url, tag and headers.
 */
package com.renrinia.uclick.okhttp.request;

import com.renrinia.uclick.okhttp.builder.PostFormBuilder.FileInput;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST with the params as a form body, or as multipart form parts when files were added.
 */
public class PostFormRequest extends OkHttpRequest {
    private List<FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           List<FileInput> files, String route) {
        super(url, tag, params, headers);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // files must not be null; PostFormBuilder always passes its own non-null list.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            // With no params this is an empty form body, still sent as a POST.
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        for (FileInput f : files) {
            // Each file goes out as application/octet-stream under its key and filename, after all
            // text params.
            multipart.addFormDataPart(f.key, f.filename,
                    RequestBody.create(MediaType.parse("application/octet-stream"), f.file));
        }
        return multipart.build();
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
