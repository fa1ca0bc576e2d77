/*
 * Loads the first page of goods class images, 15 per page. It does not extend BaseInteractor.
 * goodsPost builds the full URL by prefixing a fixed host and sends the JSON through OkHttpUtils
 * as a form parameter named "param".
 */
package com.renrinia.uclick.interactor.realize;

import com.renrinia.uclick.domain.Body;
import com.renrinia.uclick.domain.JsonInfo;
import com.renrinia.uclick.okhttp.OkHttpUtils;
import com.renrinia.uclick.okhttp.callback.ResultCallback;
import com.renrinia.uclick.util.LogUtil;

public class HomeInteractor {
    private String GOODS_URL = "/query/goodsClassImage-v30";

    public void requestGoods(ResultCallback callback)
    {
        pageBody pb = new pageBody();
        pb.pageNum = "" + 1;
        pb.pageLimit = "15";
        String sendInfo = JsonInfo.toJsonString(pb);
        this.goodsPost(GOODS_URL,sendInfo,callback);
    }

    private void goodsPost(String url, String sendInfo, ResultCallback callback) {
        LogUtil.d("goodsPost",sendInfo);
        // The host is written out here rather than taken from a shared base, so every call from
        // this class goes to this one server.
        String goodsRequestUrl = "https://mobile.shop.example" + url;
        LogUtil.d("goodsPost_url", goodsRequestUrl);
        // The relative path doubles as the request tag, and the callback receives the result
        // asynchronously through execute.
        OkHttpUtils.post().url(goodsRequestUrl).tag(url)
                .addParams("param",sendInfo)
                .build()
                .execute(callback);
    }

    class pageBody extends Body {
        public String pageNum;
        public String pageLimit;
    }
}
