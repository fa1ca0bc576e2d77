/*
 * Read-only list of shops to choose from, filled field by field with no setters. Each
 * MerchantsBean pairs display text (name, distance text, address, hours, phone) with numeric
 * coordinates, and its picture comes from joining fileServer and fileName.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * Shops to choose from. Pictures are fileServer + "/800x800s/" + fileName.
 */
public class ShopInfo {

    private List<MerchantsBean> merchants;

    public List<MerchantsBean> getMerchants() {
        return merchants;
    }

    public static class MerchantsBean {
        private String id;
        private String shortName;
        private String fileServer;
        private String fileName;
        private String distString;
        private String location;
        private String hours;
        private String contactNumber;
        /**
         * Primitive doubles: a coordinate the reply leaves out reads as 0.0 rather than null, so a
         * shop without a position cannot be told apart from one at 0,0.
         */
        private double latitude;
        private double longitude;

        public String getId() {
            return id;
        }

        public String getShortName() {
            return shortName;
        }

        public String getFileServer() {
            return fileServer;
        }

        public String getFileName() {
            return fileName;
        }

        public String getDistString() {
            return distString;
        }

        public String getLocation() {
            return location;
        }

        public String getHours() {
            return hours;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
