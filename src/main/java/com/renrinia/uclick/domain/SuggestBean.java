/*
 * Models a suggestion payload as a tree of Gson-mapped beans. A SuggestBean holds a name, a
 * file-service string, carousel entries, goods entries and home-page sections, and each home-page
 * section holds its own list of GeneralInfosBean items. Every bean class except SowingMapInfoBean
 * has the same four static factories. They turn JSON text into one instance or a list, either
 * directly or after org.json first pulls a named member out of an enclosing object. No state is
 * shared between calls: each factory builds a fresh Gson, and the getters and setters only read
 * and write the fields Gson fills.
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
 * Root of the tree. Any key absent from the JSON leaves its field null, so callers must null-check
 * each list before iterating it.
 */
public class SuggestBean {

    /**
     * A plain new Gson() applies no naming policy, so each field binds to the JSON key spelled
     * exactly like it; renaming a field here silently stops it from being filled.
     */
    private String diyName;
    private String fileService;
    private List<DiyGoodsInfosBean> diyGoodsInfos;
    private List<HomePageInfosBean> homePageInfos;

    /**
     * Unlike the other lists this is a public field with no accessors, but Gson fills it all the
     * same because Gson reads and writes fields directly, whatever their visibility.
     */
    public List<SowingMapInfoBean> sowingMapInfo;

    /**
     * Parses the whole string as one SuggestBean. Gson returns null for null input and throws its
     * unchecked JsonSyntaxException for malformed JSON, which nothing here catches.
     */
    public static SuggestBean objectFromData(String str) {

        return new Gson().fromJson(str, SuggestBean.class);
    }

    /**
     * Two-stage parse: org.json reads str as an object and takes the value under key as a string,
     * then Gson parses that string. For example, key data with input
     * {"data":"{\"diyName\":\"a\"}"} yields a bean whose diyName is a.
     */
    public static SuggestBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // A missing key or unparseable outer text raises JSONException, handled below; a Gson
            // failure on the inner text is not caught and propagates.
            return new Gson().fromJson(jsonObject.getString(key), SuggestBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers see null rather than an exception and
        // must check for it.
        return null;
    }

    /**
     * The anonymous TypeToken subclass keeps the element type that erasure would otherwise drop;
     * with a raw List type Gson would build generic maps instead of SuggestBean elements.
     */
    public static List<SuggestBean> arraySuggestBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<SuggestBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same two-stage parse as the keyed objectFromData, but for a JSON array of beans.
     */
    public static List<SuggestBean> arraySuggestBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<SuggestBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the keyed single-object variant, which returns null, failure here gives a fresh
        // empty ArrayList, so callers of the two keyed methods must handle different failure
        // values.
        return new ArrayList<>();
    }

    public String getDiyName() {
        return diyName;
    }

    public void setDiyName(String diyName) {
        this.diyName = diyName;
    }

    public String getFileService() {
        return fileService;
    }

    public void setFileService(String fileService) {
        this.fileService = fileService;
    }

    public List<DiyGoodsInfosBean> getDiyGoodsInfos() {
        return diyGoodsInfos;
    }

    public void setDiyGoodsInfos(List<DiyGoodsInfosBean> diyGoodsInfos) {
        this.diyGoodsInfos = diyGoodsInfos;
    }

    public List<HomePageInfosBean> getHomePageInfos() {
        return homePageInfos;
    }

    public void setHomePageInfos(List<HomePageInfosBean> homePageInfos) {
        this.homePageInfos = homePageInfos;
    }

    /**
     * A non-static inner class: creating one by hand needs an enclosing SuggestBean instance, as
     * in outer.new SowingMapInfoBean(). Unlike its sibling beans it has no parsing factories and
     * exposes plain public String fields.
     */
    public class SowingMapInfoBean {

        public String isClick;
        public String sequence;
        public String title;
        public String url;
        public String weedfisId;
    }

    /**
     * One goods entry, built by Gson from its own JSON object through the same factory pattern as
     * the root.
     */
    public static class DiyGoodsInfosBean {

        private String classId;
        private String diyFlag;
        private String goodsClass;
        private String homeWeedfis;
        private String imageType;
        private String isWish;
        private String weedfis;
        /**
         * An int, so it stays 0 when the key is absent, while the String fields above stay null in
         * that case.
         */
        private int wishAmount;

        /**
         * Same single-object parse as SuggestBean.objectFromData, but targeting this class.
         */
        public static DiyGoodsInfosBean objectFromData(String str) {

            return new Gson().fromJson(str, DiyGoodsInfosBean.class);
        }

        /**
         * Keyed variant. It returns null when the outer text is not a JSON object or the key is
         * missing.
         */
        public static DiyGoodsInfosBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), DiyGoodsInfosBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * List parse through a TypeToken, so elements come out as DiyGoodsInfosBean rather than
         * maps.
         */
        public static List<DiyGoodsInfosBean> arrayDiyGoodsInfosBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DiyGoodsInfosBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Keyed list variant. It falls back to an empty list on JSONException.
         */
        public static List<DiyGoodsInfosBean> arrayDiyGoodsInfosBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<DiyGoodsInfosBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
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

        public String getGoodsClass() {
            return goodsClass;
        }

        public void setGoodsClass(String goodsClass) {
            this.goodsClass = goodsClass;
        }

        public String getHomeWeedfis() {
            return homeWeedfis;
        }

        public void setHomeWeedfis(String homeWeedfis) {
            this.homeWeedfis = homeWeedfis;
        }

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public String getIsWish() {
            return isWish;
        }

        public void setIsWish(String isWish) {
            this.isWish = isWish;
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
     * One home-page section. Its own fields describe the section, and generalInfos holds the
     * entries belonging to it.
     */
    public static class HomePageInfosBean {

        private String goodsSaleType;
        private String goodsType;
        private String goodsTypeId;
        private String imageType;
        /**
         * Stays 0 when absent; nothing in this class orders sections by it.
         */
        private int sequence;
        /**
         * Gson reads the element type from this field's generic declaration, so nested
         * GeneralInfosBean objects are built without any TypeToken.
         */
        private List<GeneralInfosBean> generalInfos;

        /**
         * Single-object parse of one section, including its nested generalInfos list.
         */
        public static HomePageInfosBean objectFromData(String str) {

            return new Gson().fromJson(str, HomePageInfosBean.class);
        }

        /**
         * Keyed variant. It returns null after printing any JSONException from the outer parse.
         */
        public static HomePageInfosBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), HomePageInfosBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * List parse of sections; the TypeToken keeps HomePageInfosBean as the element type.
         */
        public static List<HomePageInfosBean> arrayHomePageInfosBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<HomePageInfosBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Keyed list variant. It returns an empty list instead of null on JSONException.
         */
        public static List<HomePageInfosBean> arrayHomePageInfosBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<HomePageInfosBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getGoodsSaleType() {
            return goodsSaleType;
        }

        public void setGoodsSaleType(String goodsSaleType) {
            this.goodsSaleType = goodsSaleType;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsTypeId() {
            return goodsTypeId;
        }

        public void setGoodsTypeId(String goodsTypeId) {
            this.goodsTypeId = goodsTypeId;
        }

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public List<GeneralInfosBean> getGeneralInfos() {
            return generalInfos;
        }

        public void setGeneralInfos(List<GeneralInfosBean> generalInfos) {
            this.generalInfos = generalInfos;
        }

        /**
         * Leaf item of a section. It repeats goodsSaleType, goodsTypeId and imageType from
         * HomePageInfosBean, and Gson fills each level only from its own JSON object, so the two
         * copies can differ.
         */
        public static class GeneralInfosBean {

            private String classDetailId;
            private String classDetailName;
            private String goodsSaleType;
            private String goodsTypeId;
            private String homeWeedfis;
            private String imageType;
            private String isWish;
            private String price;
            private String recommendUrl;
            /**
             * An int that defaults to 0 when the key is absent.
             */
            private int wishAmount;

            /**
             * Parses one item directly, without needing the enclosing section.
             */
            public static GeneralInfosBean objectFromData(String str) {

                return new Gson().fromJson(str, GeneralInfosBean.class);
            }

            /**
             * Keyed variant with the same null-on-JSONException rule as the other keyed
             * single-object factories.
             */
            public static GeneralInfosBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), GeneralInfosBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * List parse of items, typed through a TypeToken.
             */
            public static List<GeneralInfosBean> arrayGeneralInfosBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<GeneralInfosBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Keyed list variant. It returns an empty list on JSONException.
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

            public String getGoodsSaleType() {
                return goodsSaleType;
            }

            public void setGoodsSaleType(String goodsSaleType) {
                this.goodsSaleType = goodsSaleType;
            }

            public String getGoodsTypeId() {
                return goodsTypeId;
            }

            public void setGoodsTypeId(String goodsTypeId) {
                this.goodsTypeId = goodsTypeId;
            }

            public String getHomeWeedfis() {
                return homeWeedfis;
            }

            public void setHomeWeedfis(String homeWeedfis) {
                this.homeWeedfis = homeWeedfis;
            }

            public String getImageType() {
                return imageType;
            }

            public void setImageType(String imageType) {
                this.imageType = imageType;
            }

            public String getIsWish() {
                return isWish;
            }

            public void setIsWish(String isWish) {
                this.isWish = isWish;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRecommendUrl() {
                return recommendUrl;
            }

            public void setRecommendUrl(String recommendUrl) {
                this.recommendUrl = recommendUrl;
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

            /**
             * Declared after its accessors, but Gson still binds it from a customerTypes array of
             * strings; an absent key leaves it null.
             */
            private List<String> customerTypes;
        }
    }
}
