/*
 * Holds the product detail payload and converts JSON text into it with Gson. Each class has four
 * static factories: parse a whole string as one object or as an array, or parse first with
 * org.json and hand Gson only the text stored under a given key. Gson fills the fields by name,
 * and the nested beans (text items, specs, related details) are filled through the outer object's
 * list fields. Every factory makes a new Gson instance and shares no state, so the factories can
 * be called in any order.
 */
package com.renrinia.uclick.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailBean {

    /**
     * Gson matches each field name to the JSON key of the same spelling, so renaming a field
     * without a serialized-name annotation leaves that value null after parsing.
     */
    private String videoFileService;
    private String fileService;
    private String imageType;
    private String isMyWish;
    /**
     * A list field stays null, not empty, when its key is absent from the JSON, so callers must
     * check for null before iterating.
     */
    private List<ItemsBean> items;
    private List<DetailsBean> details;
    private String subTitle;
    private String title;
    private String shareUrl;
    private List<SpecInfosBean> specInfos;
    /**
     * Here the value is a list of strings, while DetailsBean declares a field of the same name as
     * a single String, so the two JSON shapes differ.
     */
    private List<String> weedfis;
    private String videoId;
    private String showType;

    /**
     * Parses the whole string as one object. Gson's unchecked syntax exception is not caught here
     * and reaches the caller on malformed text.
     */
    public static ProductDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, ProductDetailBean.class);
    }

    /**
     * Reads the value under key as text and parses only that, for example
     * {"data":"{\"title\":\"A\"}"} with key "data" gives a bean whose title is "A".
     */
    public static ProductDetailBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ProductDetailBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed lookup yields null, unlike the keyed array variant, which yields an empty list.
        return null;
    }

    public static List<ProductDetailBean> arrayProductDetailBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type that erasure would drop. Without
        // it, Gson would build map objects instead of ProductDetailBean elements.
        Type listType = new TypeToken<ArrayList<ProductDetailBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    /**
     * Same keyed lookup as the single-object version, but the text under key must be a JSON array.
     */
    public static List<ProductDetailBean> arrayProductDetailBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ProductDetailBean>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On an org.json failure the caller gets a new empty list rather than null, so iteration
        // needs no null check in that case.
        return new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIsMyWish() {
        return isMyWish;
    }

    public void setIsMyWish(String isMyWish) {
        this.isMyWish = isMyWish;
    }

    public String getFileService() {
        return fileService;
    }

    public void setFileService(String fileService) {
        this.fileService = fileService;
    }

    public String getVideoFileService() {
        return videoFileService;
    }

    public void setVideoFileService(String videoFileService) {
        this.videoFileService = videoFileService;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    /**
     * The getter returns the stored list itself, so changes a caller makes to it also change this
     * bean.
     */
    public List<SpecInfosBean> getSpecInfos() {
        return specInfos;
    }

    public void setSpecInfos(List<SpecInfosBean> specInfos) {
        this.specInfos = specInfos;
    }

    public List<String> getWeedfis() {
        return weedfis;
    }

    public void setWeedfis(List<String> weedfis) {
        this.weedfis = weedfis;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Holds one title and text pair from the items array. Its four factories follow the same rules
     * as the outer class, including null from the keyed object version and an empty list from the
     * keyed array version.
     */
    public static class ItemsBean {

        private String title;
        private String text;

        public static ItemsBean objectFromData(String str) {

            return new Gson().fromJson(str, ItemsBean.class);
        }

        public static ItemsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ItemsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ItemsBean> arrayItemsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ItemsBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        public static List<ItemsBean> arrayItemsBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ItemsBean>>() {
                }.getType();
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Holds one spec entry. Its price and sequence are primitives, so a missing key leaves them at
     * 0 and 0.0 rather than null.
     */
    public static class SpecInfosBean {
        private String specId;
        private String specName;
        private String specDescribe;
        private double price;
        private String specComment;
        /**
         * With no key present, sequence defaults to 0, the same value as an explicit 0, so the two
         * cases can't be told apart.
         */
        private int sequence;

        public static SpecInfosBean objectFromData(String str) {

            return new Gson().fromJson(str, SpecInfosBean.class);
        }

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
         * Follows the outer keyed array factory: the text under key must be a JSON array of spec
         * objects, otherwise an empty list comes back on an org.json failure.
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
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public String getSpecDescribe() {
            return specDescribe;
        }

        public void setSpecDescribe(String specDescribe) {
            this.specDescribe = specDescribe;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getSpecComment() {
            return specComment;
        }

        public void setSpecComment(String specComment) {
            this.specComment = specComment;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }
    }

    /**
     * Holds one related detail entry, in which many fields are typed Object and take whatever JSON
     * shape arrives.
     */
    public static class DetailsBean {
        private String classDetailId;
        private String classDetailName;
        /**
         * For an Object field Gson builds a Double from a JSON number, a String from text, a map
         * from an object and a list from an array, so callers must check the runtime type before
         * casting.
         */
        private Object classDetailPrice;
        private String classDetailAlias;
        private Object goodsTypeId;
        private String weedfis;
        private Object homeWeedfis;
        private Object imageType;
        /**
         * Missing wishAmount stays 0, while a missing Object field such as isWish stays null.
         */
        private int wishAmount;
        private Object isWish;
        private Object recommendUrl;
        private Object detailUrl;
        /**
         * Unlike classDetailPrice, which is an untyped Object, this price is a double that
         * defaults to 0.0 when absent.
         */
        private double price;
        private Object customerTypes;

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

        /**
         * Same keyed array parsing as the other beans. On an org.json failure it returns an empty
         * list, not null.
         */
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

        public String getClassDetailId() {
            return classDetailId;
        }

        public void setClassDetailId(String classDetailId) {
            this.classDetailId = classDetailId;
        }

        public String getClassDetailName() {
            return classDetailName;
        }

        public void setClassDetailName(String classDetailName) {
            this.classDetailName = classDetailName;
        }

        public Object getClassDetailPrice() {
            return classDetailPrice;
        }

        public void setClassDetailPrice(Object classDetailPrice) {
            this.classDetailPrice = classDetailPrice;
        }

        public String getClassDetailAlias() {
            return classDetailAlias;
        }

        public void setClassDetailAlias(String classDetailAlias) {
            this.classDetailAlias = classDetailAlias;
        }

        public Object getGoodsTypeId() {
            return goodsTypeId;
        }

        public void setGoodsTypeId(Object goodsTypeId) {
            this.goodsTypeId = goodsTypeId;
        }

        public String getWeedfis() {
            return weedfis;
        }

        public void setWeedfis(String weedfis) {
            this.weedfis = weedfis;
        }

        public Object getHomeWeedfis() {
            return homeWeedfis;
        }

        public void setHomeWeedfis(Object homeWeedfis) {
            this.homeWeedfis = homeWeedfis;
        }

        public Object getImageType() {
            return imageType;
        }

        public void setImageType(Object imageType) {
            this.imageType = imageType;
        }

        public int getWishAmount() {
            return wishAmount;
        }

        public void setWishAmount(int wishAmount) {
            this.wishAmount = wishAmount;
        }

        public Object getIsWish() {
            return isWish;
        }

        public void setIsWish(Object isWish) {
            this.isWish = isWish;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public Object getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(Object detailUrl) {
            this.detailUrl = detailUrl;
        }

        public Object getRecommendUrl() {
            return recommendUrl;
        }

        public void setRecommendUrl(Object recommendUrl) {
            this.recommendUrl = recommendUrl;
        }

        public Object getCustomerTypes() {
            return customerTypes;
        }

        public void setCustomerTypes(Object customerTypes) {
            this.customerTypes = customerTypes;
        }
    }
}
