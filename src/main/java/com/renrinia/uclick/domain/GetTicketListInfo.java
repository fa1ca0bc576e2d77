/*
 * Carries the coupon activities screen's data. It holds one sign-in activity and a page of
 * ordinary activities, both using fileService for their images. Sign-in progress is held as two
 * ints. Each active's activeType decides whether its row is a normal or a flash-sale row, and its
 * surplusAmount gives what is left. Flags such as isSign and isRecieve are text, not booleans.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * Coupon activities: one sign-in activity (signInfo, activeName "" when there is none) and a page
 * of actives. Images are fileService + "/200x200s/" + weedfis.
 */
public class GetTicketListInfo {

    private String fileService;
    /**
     * This is a single object, not a list; its activeName tells whether a sign-in activity exists.
     */
    private SignInfoBean signInfo;
    private List<ActivesBean> actives;

    public String getFileService() {
        return fileService;
    }

    public SignInfoBean getSignInfo() {
        return signInfo;
    }

    public List<ActivesBean> getActives() {
        return actives;
    }

    public static class SignInfoBean {
        private String activeId;
        private String activeName;
        private String activeDescribe;
        private String weedfis;
        private String endTime;
        /**
         * The flag is spelled isRecieved here and isRecieve in ActivesBean; both hold text.
         */
        private String isRecieved;
        /**
         * "true" or another value.
         */
        private String isSign;
        /**
         * signCount and needSign are ints that read 0 when absent.
         */
        private int signCount;
        private int needSign;

        public String getActiveId() {
            return activeId;
        }

        public String getActiveName() {
            return activeName;
        }

        public String getActiveDescribe() {
            return activeDescribe;
        }

        public String getWeedfis() {
            return weedfis;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getIsRecieved() {
            return isRecieved;
        }

        public String getIsSign() {
            return isSign;
        }

        public int getSignCount() {
            return signCount;
        }

        public int getNeedSign() {
            return needSign;
        }
    }

    /**
     * One row of the actives list; its activeType picks which row layout is used.
     */
    public static class ActivesBean {
        private String activeId;
        private String activeName;
        private String activeDescribe;
        private String weedfis;
        /**
         * startTime and endTime are text.
         */
        private String startTime;
        private String endTime;
        /**
         * RECEIVEACTIVE or READYACTIVE for a normal row, anything else for a flash-sale row.
         */
        private String activeType;
        private String isRecieve;
        /**
         * This is an int that reads 0 when absent.
         */
        private int surplusAmount;

        public String getActiveId() {
            return activeId;
        }

        public String getActiveName() {
            return activeName;
        }

        public String getActiveDescribe() {
            return activeDescribe;
        }

        public String getWeedfis() {
            return weedfis;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getActiveType() {
            return activeType;
        }

        public String getIsRecieve() {
            return isRecieve;
        }

        public int getSurplusAmount() {
            return surplusAmount;
        }
    }
}
