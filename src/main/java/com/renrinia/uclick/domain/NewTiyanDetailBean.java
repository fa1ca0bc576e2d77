/*
 * Holds one sale experience's detail in a single Serializable graph that is passed between
 * screens. It covers media, service terms, merchant, bookable days, text items and other
 * recommends. The media choice depends on showType. The per-person price is an int, while the
 * other amounts are text. Each nested type is this class's own and differs from the same-named
 * ones in ExpTyDetailBean: MerchantInfoBean adds shortName, and ActiveTimesBean holds only a day
 * and a remaining count. With no serialVersionUID declared, the id is computed from the class
 * shape.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A sale experience's detail. Serializable with all nested beans: it travels as an extra to the
 * date, person and check screens. showType "VIDEO" plays videoFileService + "/" + videoId,
 * anything else shows the weedfis images. reommendId and othrerRecommend are the server's
 * spellings.
 */
public class NewTiyanDetailBean implements Serializable {

    private String fileService;
    private String showType;
    private String title;
    private String subTitle;
    private String serverTime;
    private String serverProvide;
    private String serverExperience;
    /**
     * serverAmount is text, unlike the int recommendAmount below.
     */
    private String serverAmount;
    private String serverRequir;
    private String serverReturn;
    private String otherPicType;
    /**
     * isWish is a String flag, so compare it as text.
     */
    private String isWish;
    private String reommendId;
    private String recommendDetailId;
    /**
     * Price per participant, multiplied as an int.
     */
    private int recommendAmount;
    /**
     * videoId and videoFileService are read only on the video branch; the image branch uses
     * fileService with weedfis.
     */
    private String videoId;
    private String videoFileService;
    /**
     * The list must be serializable, such as an ArrayList, for the bean to be written as an extra.
     */
    private List<String> weedfis;
    private MerchantInfoBean merchantInfo;
    private List<ActiveTimesBean> activeTimes;
    private List<ItemsBean> items;
    private List<OthrerRecommendBean> othrerRecommend;

    public String getFileService() {
        return fileService;
    }

    public String getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getServerProvide() {
        return serverProvide;
    }

    public String getServerExperience() {
        return serverExperience;
    }

    public String getServerAmount() {
        return serverAmount;
    }

    public String getServerRequir() {
        return serverRequir;
    }

    public String getServerReturn() {
        return serverReturn;
    }

    public String getOtherPicType() {
        return otherPicType;
    }

    public String getIsWish() {
        return isWish;
    }

    public String getReommendId() {
        return reommendId;
    }

    public String getRecommendDetailId() {
        return recommendDetailId;
    }

    /**
     * Returns the int as is. For 3 participants at 50 the total is 150, and a product above
     * Integer.MAX_VALUE wraps to a negative number.
     */
    public int getRecommendAmount() {
        return recommendAmount;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoFileService() {
        return videoFileService;
    }

    public List<String> getWeedfis() {
        return weedfis;
    }

    public MerchantInfoBean getMerchantInfo() {
        return merchantInfo;
    }

    public List<ActiveTimesBean> getActiveTimes() {
        return activeTimes;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<OthrerRecommendBean> getOthrerRecommend() {
        return othrerRecommend;
    }

    public static class MerchantInfoBean implements Serializable {
        /**
         * Only this MerchantInfoBean carries shortName.
         */
        private String shortName;
        private String address;
        private double latitude;
        private double longitude;

        public String getShortName() {
            return shortName;
        }

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * One bookable day; activeTime is "yyyy-MM-dd".
     */
    public static class ActiveTimesBean implements Serializable {
        /**
         * Unlike ExpTyDetailBean.ActiveTimesBean, a day here has no start, end or timeId.
         */
        private String activeTime;
        /**
         * This is an int that reads 0 when absent.
         */
        private int surplusAmount;

        public String getActiveTime() {
            return activeTime;
        }

        public int getSurplusAmount() {
            return surplusAmount;
        }
    }

    public static class ItemsBean implements Serializable {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * The class name keeps the othrer spelling to match its field and getter.
     */
    public static class OthrerRecommendBean implements Serializable {
        private String recommendId;
        private String classDetailName;
        /**
         * price is text, so parse it before arithmetic.
         */
        private String price;
        private String weedfis;

        public String getRecommendId() {
            return recommendId;
        }

        public String getClassDetailName() {
            return classDetailName;
        }

        public String getPrice() {
            return price;
        }

        public String getWeedfis() {
            return weedfis;
        }
    }
}
