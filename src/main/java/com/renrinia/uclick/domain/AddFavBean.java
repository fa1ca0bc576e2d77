/*
 * Bean carrying one status string, with static helpers that parse a single object or a list with
 * Gson, either from the whole JSON text or from the value under a named key.
 */
package com.renrinia.uclick.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :收藏的bean
 */
public class AddFavBean {
    private String status;

    public static AddFavBean objectFromData(String str) {

        return new Gson().fromJson(str, AddFavBean.class);
    }

    /**
     * With a key, org.json parses the text first and Gson re-parses the key's value; malformed
     * text or a missing key prints the stack trace and yields null.
     */
    public static AddFavBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), AddFavBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<AddFavBean> arrayAddFavBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<AddFavBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same two-step parse as the keyed object form, but a JSON failure returns an empty list
     * instead of null.
     */
    public static List<AddFavBean> arrayAddFavBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AddFavBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
