/*
 * Serializable goods detail model parsed with Gson: a file service base, a list of weedfis strings
 * and a list of SpecInfosBean specs, each with an id, name, description, int price, comment, int
 * sequence and a public string amount. Both classes provide the same four static parsers, for an
 * object or a list, from the whole JSON text or from the string under a given key; the keyed forms
 * parse with org.json first. The keyed object parsers return null on a JSONException, and the
 * keyed list parsers return an empty list.
 */
package com.renrinia.uclick.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SpecInfosBean is Serializable too, so the specs list can be serialized with this object as long
 * as the list implementation is serializable.
 */
public class CommonDetailBeans implements Serializable{

         private String fileService;
         private List<SpecInfosBean> specInfos;
         private List<String> weedfis;

        public static CommonDetailBeans objectFromData(String str) {

            return new Gson().fromJson(str, CommonDetailBeans.class);
        }

        public static CommonDetailBeans objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                // getString turns a nested object or array into its JSON text, which Gson then
                // parses; a missing key throws JSONException and ends in null.
                return new Gson().fromJson(jsonObject.getString(key), CommonDetailBeans.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<CommonDetailBeans> arrayCommonDetailBeansFromData(String str) {

            // The anonymous TypeToken subclass keeps the element type, so Gson builds
            // CommonDetailBeans objects rather than maps.
            Type listType = new TypeToken<ArrayList<CommonDetailBeans>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<CommonDetailBeans> arrayCommonDetailBeansFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<CommonDetailBeans>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty list on failure lets callers iterate without a null check for parse errors,
            // though Gson may still return null for a literal null value.
            return new ArrayList<>();
        }

        public String getFileService() {
            return this.fileService;
        }

        public void setFileService(String fileService) {
            this.fileService = fileService;
        }

        public List<SpecInfosBean> getSpecInfos() {
            return this.specInfos;
        }

        public void setSpecInfos(List<SpecInfosBean> specInfos) {
            this.specInfos = specInfos;
        }

        public List<String> getWeedfis() {
            return this.weedfis;
        }

        public void setWeedfis(List<String> weedfis) {
            this.weedfis = weedfis;
        }

        /**
         * Static nested and Serializable, so Gson can create instances directly and the outer
         * object can be serialized together with its specs.
         */
        public static class SpecInfosBean implements Serializable {
            /**
             * specId : 89200003
             * specName : 透视塑料裤带
             * specDescribe : 35*35Cm尺寸
             * price : 55
             * specComment : LKU150
             * sequence : 0
             */

            private String specId;
            private String specName;
            private String specDescribe;
            /**
             * An int, so a JSON price with a fraction such as 55.5 makes Gson parsing fail instead
             * of rounding; 55 or "55" both read as 55.
             */
            private int price;
            private String specComment;
            private int sequence;
            /**
             * Unlike the private typed fields, amount is a public string with no getter or setter
             * and is read and written directly.
             */
            public String amount;

            public static SpecInfosBean objectFromData(String str) {

                return new Gson().fromJson(str, SpecInfosBean.class);
            }

            /**
             * Keyed form for a single spec: the key's value is re-parsed, and a JSONException
             * prints the trace and returns null.
             */
            public static SpecInfosBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), SpecInfosBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            public static List<SpecInfosBean> arraySpecInfosBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<SpecInfosBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Keyed list form: returns an empty ArrayList when the text is not a JSON object or
             * the key is missing.
             */
            public static List<SpecInfosBean> arraySpecInfosBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<SpecInfosBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList<>();
            }

            public String getSpecId() {
                return this.specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public String getSpecName() {
                return this.specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public String getSpecDescribe() {
                return this.specDescribe;
            }

            public void setSpecDescribe(String specDescribe) {
                this.specDescribe = specDescribe;
            }

            public int getPrice() {
                return this.price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getSpecComment() {
                return this.specComment;
            }

            public void setSpecComment(String specComment) {
                this.specComment = specComment;
            }

            public int getSequence() {
                return this.sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }
        }

    }
