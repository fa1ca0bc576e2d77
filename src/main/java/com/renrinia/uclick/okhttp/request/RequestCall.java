/*
 * Sends a built request asynchronously and delivers the outcome to a ResultCallback on the main
 * thread. execute builds the Request, calls onBefore on the caller's thread and enqueues the call
 * on the shared OkHttpClient. On OkHttp's thread it rejects codes of 400 and above, reads the text
 * and turns it into a ResultModel with parse, then posts onResponse and onAfter to the main
 * Handler. Any failure, from the network or from parsing, goes through deliverError, which logs it
 * and posts onError and onAfter instead.
 */
package com.renrinia.uclick.okhttp.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrinia.uclick.domain.ResultHead;
import com.renrinia.uclick.okhttp.OkHttpUtils;
import com.renrinia.uclick.okhttp.ResultModel;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.okhttp.utils.L;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the request on the shared client. The reply {"head":{...},"body":...} becomes a
 * ResultModel: head copied from a ResultHead, body parsed into the callback's type (String gets the
 * body's text). A null callback sends the request and ignores the reply.
 */
public class RequestCall {
    /**
     * One Gson serves every call; Gson instances are thread-safe, and parse runs on OkHttp's
     * worker threads.
     */
    private static final Gson GSON = new Gson();
    private final OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public void execute(final ResultCallback callback) {
        final Request request = okHttpRequest.generateRequest();
        if (callback != null) {
            callback.onBefore(request);
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A 404 or 500 becomes an IOException, so it lands in the catch and then in
                    // onError without the body being read.
                    if (response.code() >= 400) {
                        throw new IOException("request failed, response code is " + response.code());
                    }
                    String text = response.body().string();
                    if (callback == null) {
                        return;
                    }
                    // Parsing runs off the main thread; a malformed body throws here and is
                    // reported through onError.
                    final ResultModel resultModel = parse(text, callback.mType);
                    OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(resultModel);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    deliverError(callback, request, e);
                } finally {
                    // Closing in finally frees the connection on every path, including the early
                    // return and the error path.
                    response.close();
                }
            }
        });
    }

    private static ResultModel parse(String text, Type type) {
        // A reply that is not a JSON object, such as a bare array or an HTML page, throws here.
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        ResultModel resultModel = new ResultModel();
        ResultHead resultHead = GSON.fromJson(root.get("head"), ResultHead.class);
        // A missing head leaves the model's head unset.
        if (resultHead != null) {
            ResultModel.Head head = resultModel.new Head();
            head.respCode = resultHead.respCode;
            head.errorCode = resultHead.errorCode;
            head.errorMsg = resultHead.errorMsg;
            head.faceCode = resultHead.faceCode;
            resultModel.setHead(head);
        }
        JsonElement body = root.get("body");
        // An absent, JSON-null or empty-string body leaves getObject unset; for example, "body":""
        // yields a model with only a head.
        if (body == null || body.isJsonNull()
                || (body.isJsonPrimitive() && body.getAsString().isEmpty())) {
            return resultModel;
        }
        // String callbacks get raw text: a string body without its quotes, an object body as its
        // JSON, such as {"a":1}.
        if (type == String.class) {
            resultModel.setObject(body.isJsonPrimitive() ? body.getAsString() : body.toString());
        } else {
            resultModel.setObject(GSON.fromJson(body, type));
        }
        return resultModel;
    }

    private static void deliverError(final ResultCallback callback, final Request request, final Exception e) {
        // Logged even without a callback, so failures of calls that ignore the reply still show.
        L.e(request.url() + " " + e);
        if (callback == null) {
            return;
        }
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }
}
