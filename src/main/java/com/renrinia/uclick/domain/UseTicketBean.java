/*
 * Turns JSON text into ticket data: a bean holding a fileService string and a list of DetailsBean
 * entries, plus static parsers for both types. Each parser builds a new Gson and maps JSON keys
 * onto fields of the same name. The keyed variants first parse the outer text with org.json, take
 * the string under the key and hand that to Gson, so {"data":{...}} with key "data" yields the
 * inner object. Keyed single-object parsers return null after a JSONException, and keyed list
 * parsers return an empty ArrayList.
 */
package com.renrinia.uclick.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UseTicketBean {

    private String fileService;
    private List<DetailsBean> details;

    /**
     * Parses the whole string as one object; keys absent from the text leave their fields null,
     * and keys with no matching field are ignored.
     */
    public static UseTicketBean objectFromData(String str) {

        return new Gson().fromJson(str, UseTicketBean.class);
    }

    public static UseTicketBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when the key is absent, which lands in the catch
            // below; a malformed value under the key raises Gson's JsonSyntaxException instead,
            // which this catch does not handle.
            return new Gson().fromJson(jsonObject.getString(key), UseTicketBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only through the JSONException path, so callers of the keyed parser must check
        // for null.
        return null;

    }

    public static List<UseTicketBean> arrayUseTicketBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<UseTicketBean> at
        // runtime; with a plain List type Gson would fill the list with maps instead of beans.
        Type listType = new TypeToken<ArrayList<UseTicketBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<UseTicketBean> arrayUseTicketBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<UseTicketBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On failure this returns a new empty list rather than null, so callers can iterate over
        // the result without a null check.
        return new ArrayList<>();

    }

    public String getFileService() {
        return fileService;
    }

    public void setFileService(String fileService) {
        this.fileService = fileService;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * One entry of details; its four parsers mirror the outer ones, giving null from a failed
     * keyed single parse and an empty list from a failed keyed list parse.
     */
    public static class DetailsBean {

        private String classDetailName;
        private String classDetailAlias;
        private String imageType;
        /**
         * As an int, wishAmount stays 0 when the JSON omits it, while each String field in this
         * class stays null.
         */
        private int wishAmount;
        private String classDetailId;
        private String goodsSaleType;
        private String classDetailPrice;
        private String weedfis;

        public static DetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, DetailsBean.class);
        }

        public static DetailsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DetailsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;

        }

        public static List<DetailsBean> arrayDetailsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DetailsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<DetailsBean> arrayDetailsBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DetailsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();

        }

        public String getClassDetailName() {
            return classDetailName;
        }

        public void setClassDetailName(String classDetailName) {
            this.classDetailName = classDetailName;
        }

        public String getClassDetailAlias() {
            return classDetailAlias;
        }

        public void setClassDetailAlias(String classDetailAlias) {
            this.classDetailAlias = classDetailAlias;
        }

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public int getWishAmount() {
            return wishAmount;
        }

        public void setWishAmount(int wishAmount) {
            this.wishAmount = wishAmount;
        }

        public String getClassDetailId() {
            return classDetailId;
        }

        public void setClassDetailId(String classDetailId) {
            this.classDetailId = classDetailId;
        }

        public String getGoodsSaleType() {
            return goodsSaleType;
        }

        public void setGoodsSaleType(String goodsSaleType) {
            this.goodsSaleType = goodsSaleType;
        }

        public String getClassDetailPrice() {
            return classDetailPrice;
        }

        public void setClassDetailPrice(String classDetailPrice) {
            this.classDetailPrice = classDetailPrice;
        }

        public String getWeedfis() {
            return weedfis;
        }

        public void setWeedfis(String weedfis) {
            this.weedfis = weedfis;
        }
    }
}
