/*
 * Models a recommendation response: a TiyanBean with a file-service string and a list of
 * RecommendsBean entries holding only string fields. Both classes expose the same four static
 * factories. Two parse JSON text straight into one bean or a list, and two first use org.json to
 * pull the value under a key and then hand that string to Gson. The keyed single-object factories
 * return null on JSONException, while the keyed list factories return an empty list.
 */
package com.renrinia.uclick.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TiyanBean {

    private String fileService;
    /**
     * Gson takes the element type from this generic field declaration, so nested entries become
     * RecommendsBean objects without a TypeToken.
     */
    private List<RecommendsBean> recommends;

    /**
     * Direct parse. It returns null for null input and throws Gson's unchecked JsonSyntaxException
     * for malformed text.
     */
    public static TiyanBean objectFromData(String str) {

        return new Gson().fromJson(str, TiyanBean.class);
    }

    /**
     * The value under key must itself be JSON text for Gson; a missing key or unparseable outer
     * text prints the JSONException and returns null.
     */
    public static TiyanBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), TiyanBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The anonymous TypeToken subclass preserves ArrayList<TiyanBean> past erasure, so elements
     * are TiyanBean and not maps.
     */
    public static List<TiyanBean> arrayTiyanBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<TiyanBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Keyed list parse. Its empty-list fallback means callers can iterate without a null check
     * after a JSONException.
     */
    public static List<TiyanBean> arrayTiyanBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<TiyanBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public String getFileService() {
        return fileService;
    }

    public void setFileService(String fileService) {
        this.fileService = fileService;
    }

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<RecommendsBean> recommends) {
        this.recommends = recommends;
    }

    /**
     * One recommendation entry. Its field weedfs is spelled differently from weedfis in the other
     * beans, and Gson matches names exactly, so it binds only to a JSON key spelled weedfs.
     */
    public static class RecommendsBean {

        private String name;
        private String recommendId;
        private String recommendUrl;
        private String saleType;
        private String title;
        private String weedfs;


        /**
         * Single-object parse targeting this entry type.
         */
        public static RecommendsBean objectFromData(String str) {

            return new Gson().fromJson(str, RecommendsBean.class);
        }

        /**
         * Keyed variant. It returns null on JSONException.
         */
        public static RecommendsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), RecommendsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * List parse typed through a TypeToken.
         */
        public static List<RecommendsBean> arrayRecommendsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<RecommendsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Keyed list variant. It returns an empty list on JSONException.
         */
        public static List<RecommendsBean> arrayRecommendsBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<RecommendsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecommendId() {
            return recommendId;
        }

        public void setRecommendId(String recommendId) {
            this.recommendId = recommendId;
        }

        public String getRecommendUrl() {
            return recommendUrl;
        }

        public void setRecommendUrl(String recommendUrl) {
            this.recommendUrl = recommendUrl;
        }

        public String getSaleType() {
            return saleType;
        }

        public void setSaleType(String saleType) {
            this.saleType = saleType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWeedfs() {
            return weedfs;
        }

        public void setWeedfs(String weedfs) {
            this.weedfs = weedfs;
        }
    }
}
