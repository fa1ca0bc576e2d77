/*
 * Lists the bookable time slots of an experience. Each slot has a day, a start time, an end time,
 * an id and a count.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * Bookable times of an experience. activeTime is "yyyy-MM-dd".
 */
public class ExpDateBean {

    private List<TimeInfoBean> timeInfo;

    public List<TimeInfoBean> getTimeInfo() {
        return timeInfo;
    }

    public static class TimeInfoBean {
        private String activeTime;
        private String timeId;
        private String startTime;
        private String endTime;
        /**
         * The field is spelled recieveAmount; it is an int that reads 0 when absent.
         */
        private int recieveAmount;

        public String getActiveTime() {
            return activeTime;
        }

        public String getTimeId() {
            return timeId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getRecieveAmount() {
            return recieveAmount;
        }
    }
}
