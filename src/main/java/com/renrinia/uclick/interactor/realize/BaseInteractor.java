/*
 * Common request helpers inherited by the interactors. Each one prefixes the route with the fixed
 * base address, tags the request with the route string, and runs it asynchronously through
 * OkHttpUtils into the given ResultCallback.
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.OkHttpUtils;
import com.renrinia.uclick.okhttp.callback.ResultCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BaseInteractor {
    /**
     * Plain form post: the serialised JSON goes in the single field "param" and no extra headers
     * are sent.
     */
    public void Post(String url, String param, ResultCallback resultCallback) {
        OkHttpUtils
                .post()
                .url("https://api.example" + url)
                .tag(url)
                .addParams("param", param)
                .build()
                .execute(resultCallback);
    }

    /**
     * 携带头部信息的请求
     *
     * @param url            路由
     * @param param          请求参数
     * @param resultCallback 结果
     */
    public void PostHeader(String url, String param, ResultCallback resultCallback) {
        // Identical to Post except that it adds the header faceCode set to "query.clickActive";
        // the myweibo interactors all go through this variant.
        OkHttpUtils
                .post()
                .url("https://api.example" + url)
                .tag(url)
                .addParams("param", param)
                .addHeader("faceCode", "query.clickActive")
                .build()
                .execute(resultCallback);
    }

    /**
     * Multipart upload: the file goes under "imageFile" with the fixed file name
     * "imageFileFileName.jpg", next to a "param" field holding the JSON of an empty ImageBody.
     */
    public void PostWithFile(File file, String url, ResultCallback resultCallback) {
        ImageBody imageBody = new ImageBody();
        String param = JsonInfo.toJsonString(imageBody);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "image/jpeg");
        OkHttpUtils
                .post()
                .url("https://api.example" + url)
                .addHeader("Content-Type", "text/html")
                .headers(headers)
                .tag(url)
                .addFile("imageFile", "imageFileFileName.jpg", file)
                .addParams("param", param)
                .build()
                .execute(resultCallback);
    }

    class ImageBody extends Body {
    }
}
