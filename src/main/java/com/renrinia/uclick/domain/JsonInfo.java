/*
 * Builds the JSON envelope for a request body. toJsonString stamps the stored token onto the body,
 * attaches a header from getTokenHeader, and serializes both with fastjson.
 */
package com.renrinia.uclick.domain;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renrinia.uclick.application.UClickApplication;
import com.renrinia.uclick.util.SharedPreferenUtil;

import java.io.Serializable;

public class JsonInfo implements Serializable {

    public Head header;
    public Body body;

    /**
     * The token is read separately here and copied to the body even when it is empty. With no
     * stored token, body.token is the empty default while header.token stays null. The argument
     * must not be null, or the assignment throws NullPointerException.
     */
    public static String toJsonString(Body bobyJsonBean) {
        JsonInfo jsonFormatCommonBean = new JsonInfo();

        String token = SharedPreferenUtil.getString("qulk_token", "");
        bobyJsonBean.token = token;
        jsonFormatCommonBean.header = getTokenHeader();
        jsonFormatCommonBean.body = bobyJsonBean;
        // fastjson's toJSONString leaves out null fields by default, so a null header token does
        // not appear in the output at all.
        return JSON.toJSONString(jsonFormatCommonBean);
    }

    /**
     * Copies the stored token into the header whenever it is non-empty.
     * Otherwise token stays null and faceCode is always empty.
     */
    private static Head getTokenHeader() {
        String token = SharedPreferenUtil.getString("qulk_token", "");
        Head headerJsonBean = new Head();
        headerJsonBean.terminal = "android";
        headerJsonBean.faceCode = "";
        headerJsonBean.version = UClickApplication.getAppVersion();
        if (!TextUtils.isEmpty(token)) {
            headerJsonBean.token = token;
        }
        return headerJsonBean;
    }
}
