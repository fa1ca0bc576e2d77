/*
 * Holds the user's delivery address list. Only the address bean is Serializable, so a single
 * address, not the whole list wrapper, can be passed to the edit screens. Coordinates are doubles,
 * and the other fields are text.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses. SendFlashAddressBean is Serializable: the edit screens get it as
 * an extra.
 */
public class MyAddressBean {

    private List<SendFlashAddressBean> sendFlashAddress;

    public List<SendFlashAddressBean> getSendFlashAddress() {
        return sendFlashAddress;
    }

    public static class SendFlashAddressBean implements Serializable {
        /**
         * bluesendAddrId is public with no getter and is a separate field from id.
         */
        public String bluesendAddrId;
        private String id;
        private String name;
        private String mobile;
        /**
         * "MEN" or "WOMEN".
         */
        private String gender;
        private String addr;
        private String addrDetail;
        /**
         * These are doubles that read 0.0 when absent.
         */
        private double latitude;
        private double longitude;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getGender() {
            return gender;
        }

        public String getAddr() {
            return addr;
        }

        public String getAddrDetail() {
            return addrDetail;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
