/*
 * Parses an address response with Gson into an AddressBean holding a list of AddressInfosBean
 * entries, each with an address, a sender phone and a sender name. Both classes offer the same
 * four static parsers: object from the whole text, object under a key, list from the whole text
 * and list under a key. The keyed forms read the text with org.json, take the string stored under
 * the key and hand it to Gson.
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
 * 功能：地址Bean
 */
public class AddressBean {

   private List<AddressInfosBean> addressInfos;

    public static AddressBean objectFromData(String str) {

        return new Gson().fromJson(str, AddressBean.class);
    }

    /**
     * On a JSONException, from bad text or an absent key, the trace is printed and null is
     * returned, so callers must check for null.
     */
    public static AddressBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), AddressBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<AddressBean> arrayAddressBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<AddressBean> type argument, which
        // Gson needs to build AddressBean elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<AddressBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * A failure here returns a new empty list rather than null; Gson itself may still return null
     * when the value is a JSON null.
     */
    public static List<AddressBean> arrayAddressBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AddressBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public List<AddressInfosBean> getAddressInfos() {
        return addressInfos;
    }

    public void setAddressInfos(List<AddressInfosBean> addressInfos) {
        this.addressInfos = addressInfos;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing AddressBean.
     */
    public static class AddressInfosBean {

        private String address;
        private String sendPhoneNumber;
        private String sendName;

        public static AddressInfosBean objectFromData(String str) {

            return new Gson().fromJson(str, AddressInfosBean.class);
        }

        public static AddressInfosBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), AddressInfosBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<AddressInfosBean> arrayAddressInfosBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<AddressInfosBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Mirrors the outer keyed list parser; here the key must name an array of address entries.
         */
        public static List<AddressInfosBean> arrayAddressInfosBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<AddressInfosBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSendPhoneNumber() {
            return sendPhoneNumber;
        }

        public void setSendPhoneNumber(String sendPhoneNumber) {
            this.sendPhoneNumber = sendPhoneNumber;
        }

        public String getSendName() {
            return sendName;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }
    }
}
