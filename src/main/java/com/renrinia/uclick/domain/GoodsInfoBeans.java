/*
 * Maps a JSON payload onto a fileService string plus two lists of nested beans, with Gson binding
 * private fields by their names. The outer class and both nested classes each offer the same four
 * static parsers: one object, one object under a key, an array, and an array under a key. The
 * keyed variants first parse the text with org.json, read the value under the key with getString,
 * and pass that text to a new Gson. No state is shared between calls, since each parse builds its
 * own Gson instance.
 */
package com.renrinia.uclick.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfoBeans {

    /**
     * Gson matches fields to JSON keys by exact name (fileService, goodsClassImages,
     * generalInfos), and a key that is absent leaves its field null.
     */
    private String fileService;
    private List<GoodsClassImagesBean> goodsClassImages;
    private List<GeneralInfosBean> generalInfos;

    /**
     * A null input gives null. Malformed text raises Gson's JsonSyntaxException, which this method
     * does not catch.
     */
    public static GoodsInfoBeans objectFromData(String str) {

        return new Gson().fromJson(str, GoodsInfoBeans.class);
    }

    /**
     * Returns null when the text is not a JSON object or has no entry for key, because both raise
     * JSONException; the stack trace is printed and the exception is dropped. Callers must
     * null-check the result.
     */
    public static GoodsInfoBeans objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), GoodsInfoBeans.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects a top-level JSON array. A null input yields null rather than an empty list.
     */
    public static List<GoodsInfoBeans> arrayGoodsInfoBeansFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList element type at runtime. With a raw
        // List type, Gson would fill the list with generic maps instead of GoodsInfoBeans.
        Type listType = new TypeToken<ArrayList<GoodsInfoBeans>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * A JSONException here yields a new empty ArrayList, not null, so this method and the keyed
     * single-object parser fail differently: empty list versus null.
     */
    public static List<GoodsInfoBeans> arrayGoodsInfoBeansFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<GoodsInfoBeans>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<GoodsInfoBeans>();
    }

    public String getFileService() {
        return fileService;
    }

    public void setFileService(String fileService) {
        this.fileService = fileService;
    }

    public List<GoodsClassImagesBean> getGoodsClassImages() {
        return goodsClassImages;
    }

    public void setGoodsClassImages(List<GoodsClassImagesBean> goodsClassImages) {
        this.goodsClassImages = goodsClassImages;
    }

    public List<GeneralInfosBean> getGeneralInfos() {
        return generalInfos;
    }

    public void setGeneralInfos(List<GeneralInfosBean> generalInfos) {
        this.generalInfos = generalInfos;
    }

    /**
     * A static nested bean, so Gson can construct it without an enclosing GoodsInfoBeans instance.
     * Its parsers follow the same null and empty-list rules as the outer ones.
     */
    public static class GoodsClassImagesBean {

        private String weedfis;
        private String goodsClass;

        public static GoodsClassImagesBean objectFromData(String str) {

            return new Gson().fromJson(str, GoodsClassImagesBean.class);
        }

        /**
         * Returns null if the text is not an object or lacks key. Only JSONException is caught.
         */
        public static GoodsClassImagesBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), GoodsClassImagesBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<GoodsClassImagesBean> arrayGoodsClassImagesBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<GoodsClassImagesBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns an empty list on JSONException. Malformed content inside the keyed value still
         * throws from Gson.
         */
        public static List<GoodsClassImagesBean> arrayGoodsClassImagesBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<GoodsClassImagesBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<GoodsClassImagesBean>();
        }

        public String getWeedfis() {
            return weedfis;
        }

        public void setWeedfis(String weedfis) {
            this.weedfis = weedfis;
        }

        public String getGoodsClass() {
            return goodsClass;
        }

        public void setGoodsClass(String goodsClass) {
            this.goodsClass = goodsClass;
        }
    }

    /**
     * This is a different class from HomePageInfosBean.GeneralInfosBean even though they share a
     * simple name, so imports must pick the intended one.
     */
    public static class GeneralInfosBean {
        private String classId;
        private String className;
        private String weedfis;
        /**
         * Bound from a JSON array of strings. It stays null when the key is absent, so check
         * before iterating.
         */
        private List<String> customerTypes;

        public static GeneralInfosBean objectFromData(String str) {

            return new Gson().fromJson(str, GeneralInfosBean.class);
        }

        public static GeneralInfosBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), GeneralInfosBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<GeneralInfosBean> arrayGeneralInfosBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<GeneralInfosBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Same failure contract as the other keyed list parsers: an empty list on a missing key or
         * on text that is not an object.
         */
        public static List<GeneralInfosBean> arrayGeneralInfosBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<GeneralInfosBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<GeneralInfosBean>();
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getWeedfis() {
            return weedfis;
        }

        public void setWeedfis(String weedfis) {
            this.weedfis = weedfis;
        }

        public List<String> getCustomerTypes() {
            return customerTypes;
        }

        public void setCustomerTypes(List<String> customerTypes) {
            this.customerTypes = customerTypes;
        }
    }
}
