/*
 * Holds one released experience's full detail in a single Serializable graph that is passed
 * between screens. The graph has gallery or video, editor, service terms, merchant location,
 * bookable sessions, text items, comments and other recommends. Every nested bean implements
 * Serializable, and each List must hold a serializable list for writing to succeed.
 * Comment-related fields are public, and the rest are private with getters. Because no
 * serialVersionUID is declared, the id is computed from the class shape.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A released experience's detail. Serializable with all nested beans: it travels as an extra to
 * the date, person, time-list and map screens. videoId "0" means there is no video. reommendId
 * and othrerRecommend are the server's spellings.
 */
public class ExpTyDetailBean implements Serializable {

    /**
     * relateTitle, commetInf, commentCount and commentNumber are public fields with no getters.
     */
    public List<String> relateTitle;
    public List<CommetInfVo> commetInf;
    /**
     * commentCount is text and separate from commentNumber, which drives the stars by its first
     * character alone. A commentNumber of "3.6" therefore shows 3 stars, and "4.9" shows 4.
     */
    public String commentCount;
    /**
     * Rating such as "3.6"; the first character is read as the whole stars.
     */
    public String commentNumber;

    private String fileService;
    private String showType;
    private String title;
    private String subTitle;
    private String editName;
    private String introduce;
    private String editWeedfis;
    /**
     * Amounts here are text, so parse them before any arithmetic.
     */
    private String serverAmount;
    private String serverRequir;
    private String serverReturn;
    private String otherPicType;
    /**
     * isWish is a String flag, so compare it as text.
     */
    private String isWish;
    private String webUserId;
    private String reommendId;
    private String recommendDetailId;
    /**
     * recommendAmount is a String here, unlike the int of the same name in NewTiyanDetailBean, so
     * any multiplication must parse it first.
     */
    private String recommendAmount;
    /**
     * Compare videoId as text against "0", the value that means no video.
     */
    private String videoId;
    private String videoFileService;
    /**
     * These are gallery image ids under fileService, and the list must be serializable, such as an
     * ArrayList.
     */
    private List<String> weedfis;
    private MerchantInfoBean merchantInfo;
    private List<ActiveTimesBean> activeTimes;
    private List<ItemsBean> items;
    /**
     * The field is spelled othrerRecommend, as it stands with its getter.
     */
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

    public String getEditName() {
        return editName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getEditWeedfis() {
        return editWeedfis;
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

    public String getWebUserId() {
        return webUserId;
    }

    public String getReommendId() {
        return reommendId;
    }

    public String getRecommendDetailId() {
        return recommendDetailId;
    }

    public String getRecommendAmount() {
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

    /**
     * comment is URL-encoded; userImage is a file id under fileService.
     */
    public static class CommetInfVo implements Serializable {
        /**
         * All four fields are public with no getters.
         */
        public String userName;
        public String commentTime;
        public String comment;
        public String userImage;
    }

    /**
     * This is separate from the same-named types in ExpOrderInfo and NewTiyanDetailBean, and
     * unlike the NewTiyanDetailBean one it has no shortName.
     */
    public static class MerchantInfoBean implements Serializable {
        private String address;
        private double latitude;
        private double longitude;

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
     * One bookable session; activeTime is "yyyy-MM-dd". year and month head the time list.
     */
    public static class ActiveTimesBean implements Serializable {
        /**
         * year and month are public fields with no getters, while the session data below is
         * private.
         */
        public String year;
        public String month;
        private String activeTime;
        private String startTime;
        private String endTime;
        private String timeId;
        /**
         * This is text here too, unlike the int surplusAmount below.
         */
        private String recommendAmount;
        /**
         * This is an int that reads 0 when absent.
         */
        private int surplusAmount;

        public String getActiveTime() {
            return activeTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTimeId() {
            return timeId;
        }

        public String getRecommendAmount() {
            return recommendAmount;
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
     * One other recommend. Its price is text and its image id is weedfis.
     */
    public static class OthrerRecommendBean implements Serializable {
        private String recommendId;
        private String classDetailName;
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
