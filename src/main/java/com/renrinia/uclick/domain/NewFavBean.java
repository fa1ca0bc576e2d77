/*
 * Binds a JSON payload into a fileService string and three typed lists, each element a nested
 * bean, through Gson's field-name mapping. The outer class and each nested bean carry the same
 * four static parsers, so one object, one object under a key, an array, or an array under a key
 * can be read at any level. The keyed parsers go through org.json first to pick out the value
 * under the key with getString, then hand that text to a new Gson. Every type here implements
 * Serializable, which lets a parsed tree be Java-serialized as a whole.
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

public class NewFavBean implements Serializable {

    /**
     * Gson matches these private fields to JSON keys by exact name, and no annotations rename
     * them. A key spelled differently is ignored, and its field stays null.
     */
    private String fileService;
    private List<ClassDetailWishInfosBean> classDetailWishInfos;
    private List<ClassWishInfosBean> classWishInfos;
    /**
     * Gson fills declared List fields with ArrayList, which is serializable, so a freshly parsed
     * tree can be written with Java serialization.
     */
    private List<RecommendDetailWishInfosBean> recommendDetailWishInfos;

    /**
     * Returns null for null input. Malformed JSON raises Gson's JsonSyntaxException, which
     * propagates, while the keyed variant catches only JSONException.
     */
    public static NewFavBean objectFromData(String str) {

        return new Gson().fromJson(str, NewFavBean.class);
    }

    /**
     * Two failure paths give null: text that org.json cannot parse as an object, and a missing
     * key. Both surface as JSONException, which is printed and then dropped, so callers must
     * null-check the result.
     */
    public static NewFavBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), NewFavBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads a top-level JSON array. The TypeToken subclass carries the element type, so each entry
     * becomes a NewFavBean rather than a generic map, and a null input gives null.
     */
    public static List<NewFavBean> arrayNewFavBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewFavBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * On JSONException this returns a fresh empty list instead of null. The keyed list and keyed
     * object parsers therefore differ in their failure value: empty versus null.
     */
    public static List<NewFavBean> arrayNewFavBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<NewFavBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<NewFavBean>();
    }

    public String getFileService() {
        return fileService;
    }

    public void setFileService(String fileService) {
        this.fileService = fileService;
    }

    public List<ClassDetailWishInfosBean> getClassDetailWishInfos() {
        return classDetailWishInfos;
    }

    public void setClassDetailWishInfos(List<ClassDetailWishInfosBean> classDetailWishInfos) {
        this.classDetailWishInfos = classDetailWishInfos;
    }

    public List<ClassWishInfosBean> getClassWishInfos() {
        return classWishInfos;
    }

    public void setClassWishInfos(List<ClassWishInfosBean> classWishInfos) {
        this.classWishInfos = classWishInfos;
    }

    public List<RecommendDetailWishInfosBean> getRecommendDetailWishInfos() {
        return recommendDetailWishInfos;
    }

    public void setRecommendDetailWishInfos(List<RecommendDetailWishInfosBean> recommendDetailWishInfos) {
        this.recommendDetailWishInfos = recommendDetailWishInfos;
    }

    /**
     * Element type of recommendDetailWishInfos: seven string fields and an int wishAmount, with
     * the same four static parsers as the outer class.
     */
    public static class RecommendDetailWishInfosBean implements Serializable
    {

        private String id;
        private String goodsName;
        private String url;
        private String recommendDetailId;
        private String weedfis;
        private String type;
        /**
         * Because this is an int, a missing wishAmount reads as 0, the same as an explicit 0. A
         * value such as 3.5 makes Gson throw JsonSyntaxException during binding.
         */
        private int wishAmount;
        private String recommendId;

        /**
         * Null in, null out. Unparsable text throws from Gson, since nothing is caught here.
         */
        public static RecommendDetailWishInfosBean objectFromData(String str) {

            return new Gson().fromJson(str, RecommendDetailWishInfosBean.class);
        }

        /**
         * Returns null on JSONException, so a caller cannot tell a missing key from text that is
         * not an object.
         */
        public static RecommendDetailWishInfosBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), RecommendDetailWishInfosBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Each array element is bound through the element type held by the TypeToken. An element
         * with a non-numeric wishAmount makes the whole call throw.
         */
        public static List<RecommendDetailWishInfosBean> arrayRecommendDetailWishInfosBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<RecommendDetailWishInfosBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns an empty list on a missing key or unparsable outer text. An element with a
         * non-numeric wishAmount still throws from Gson, because only JSONException is caught.
         */
        public static List<RecommendDetailWishInfosBean> arrayRecommendDetailWishInfosBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<RecommendDetailWishInfosBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<RecommendDetailWishInfosBean>();
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRecommendDetailId() {
            return recommendDetailId;
        }

        public void setRecommendDetailId(String recommendDetailId) {
            this.recommendDetailId = recommendDetailId;
        }

        public String getRecommendId() {
            return recommendId;
        }

        public void setRecommendId(String recommendId) {
            this.recommendId = recommendId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWeedfis() {
            return weedfis;
        }

        public void setWeedfis(String weedfis) {
            this.weedfis = weedfis;
        }

        public int getWishAmount() {
            return wishAmount;
        }

        public void setWishAmount(int wishAmount) {
            this.wishAmount = wishAmount;
        }
    }

    /**
     * Element type of classWishInfos, holding ids, a diyFlag string, an int wishAmount and a list
     * of customerTypes strings.
     */
    public static class ClassWishInfosBean implements Serializable
    {

        private String id;
        private String classId;
        private String diyFlag;
        private String goodsName;
        private String weedfis;
        /**
         * An int like the other wishAmount fields: absent means 0, and a fractional value makes
         * Gson throw.
         */
        private int wishAmount;
        /**
         * Bound from a JSON array of strings. It stays null when the key is absent, so check it
         * before iterating.
         */
        private List<String> customerTypes;

        public static ClassWishInfosBean objectFromData(String str) {

            return new Gson().fromJson(str, ClassWishInfosBean.class);
        }

        /**
         * Returns null when the outer text is not a JSON object or lacks key. A present key with
         * malformed content still throws from Gson.
         */
        public static ClassWishInfosBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ClassWishInfosBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<ClassWishInfosBean> arrayClassWishInfosBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ClassWishInfosBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns an empty list on JSONException. The list is mutable, so callers may add to it.
         */
        public static List<ClassWishInfosBean> arrayClassWishInfosBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ClassWishInfosBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<ClassWishInfosBean>();
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getDiyFlag() {
            return diyFlag;
        }

        public void setDiyFlag(String diyFlag) {
            this.diyFlag = diyFlag;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWeedfis() {
            return weedfis;
        }

        public void setWeedfis(String weedfis) {
            this.weedfis = weedfis;
        }

        public int getWishAmount() {
            return wishAmount;
        }

        public void setWishAmount(int wishAmount) {
            this.wishAmount = wishAmount;
        }

        public List<String> getCustomerTypes() {
            return customerTypes;
        }

        public void setCustomerTypes(List<String> customerTypes) {
            this.customerTypes = customerTypes;
        }
    }

    /**
     * Element type of classDetailWishInfos. Compared with the other two nested beans, it adds
     * goodsNameAlias and an int price.
     */
    public static class ClassDetailWishInfosBean implements Serializable {

        private String id;
        private String goodsName;
        private String goodsNameAlias;
        private String weedfis;
        private String classDetailId;
        private int wishAmount;
        /**
         * price must be a whole number. JSON 12 binds, 12.5 makes Gson throw JsonSyntaxException,
         * and an absent price leaves 0.
         */
        private int price;

        public static ClassDetailWishInfosBean objectFromData(String str) {

            return new Gson().fromJson(str, ClassDetailWishInfosBean.class);
        }

        /**
         * Null on JSONException, matching every other keyed single-object parser in this class.
         */
        public static ClassDetailWishInfosBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ClassDetailWishInfosBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<ClassDetailWishInfosBean> arrayClassDetailWishInfosBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ClassDetailWishInfosBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Empty list on JSONException. A fractional price in any element still throws from Gson.
         */
        public static List<ClassDetailWishInfosBean> arrayClassDetailWishInfosBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ClassDetailWishInfosBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<ClassDetailWishInfosBean>();
        }

        public String getClassDetailId() {
            return classDetailId;
        }

        public void setClassDetailId(String classDetailId) {
            this.classDetailId = classDetailId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsNameAlias() {
            return goodsNameAlias;
        }

        public void setGoodsNameAlias(String goodsNameAlias) {
            this.goodsNameAlias = goodsNameAlias;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getWeedfis() {
            return weedfis;
        }

        public void setWeedfis(String weedfis) {
            this.weedfis = weedfis;
        }

        public int getWishAmount() {
            return wishAmount;
        }

        public void setWishAmount(int wishAmount) {
            this.wishAmount = wishAmount;
        }
    }
}
