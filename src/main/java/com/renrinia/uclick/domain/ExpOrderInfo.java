/*
 * Holds one experience order's detail. This covers cover, title, schedule, editor, service terms,
 * paid amount, merchant location and extra text items. The class and both nested beans implement
 * Serializable, so the whole graph can be written when the order is passed to the refund screen.
 * With no serialVersionUID declared, the JVM computes one from the class shape.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

/**
 * An experience order's detail. Serializable: it is passed on to ExpRefundActivity.
 */
public class ExpOrderInfo implements Serializable {

    private String fileService;
    /**
     * The cover image id is named coverWeeds here, not weedfis.
     */
    private String coverWeeds;
    private String title;
    private String activeTime;
    private String startTime;
    private String endTime;
    private String editName;
    private String introduce;
    private String editWeedfis;
    private String serverRequir;
    private String serverReturn;
    /**
     * The paid amount is text, not a number, so parse it before doing arithmetic.
     */
    private String actualAmount;
    /**
     * This MerchantInfoBean and ItemsBean are this class's own nested types, separate from the
     * same-named types elsewhere. Each must stay Serializable, or writing the order throws
     * NotSerializableException.
     */
    private MerchantInfoBean merchantInfo;
    private List<ItemsBean> items;

    public String getFileService() {
        return fileService;
    }

    public String getCoverWeeds() {
        return coverWeeds;
    }

    public String getTitle() {
        return title;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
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

    public String getServerRequir() {
        return serverRequir;
    }

    public String getServerReturn() {
        return serverReturn;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public MerchantInfoBean getMerchantInfo() {
        return merchantInfo;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class MerchantInfoBean implements Serializable {
        private String address;
        /**
         * latitude and longitude are doubles that read 0.0 when absent, so a missing location
         * cannot be told from 0,0 by value alone.
         */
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
}
