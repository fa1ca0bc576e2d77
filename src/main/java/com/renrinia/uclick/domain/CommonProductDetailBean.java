/*
 * Holds one page of goods in a product class as read-only data. The outer bean pairs one shared
 * fileService with a list of DetailsBean rows, and each row's weedfis is joined to that
 * fileService to form its image address. No setters exist, so fields keep their Java defaults
 * unless something fills them from outside.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * One page of goods in a product class. Images are fileService + "/600x600s/" + weedfis.
 */
public class CommonProductDetailBean {

    private String fileService;
    private List<DetailsBean> details;

    public String getFileService() {
        return fileService;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {
        private String classDetailId;
        private String classDetailName;
        private String classDetailAlias;
        /**
         * The price is kept as text, so parse it before doing any arithmetic.
         */
        private String classDetailPrice;
        private String weedfis;
        /**
         * This is an int, so a missing value reads as 0, not null.
         */
        private int wishAmount;

        public String getClassDetailId() {
            return classDetailId;
        }

        public String getClassDetailName() {
            return classDetailName;
        }

        public String getClassDetailAlias() {
            return classDetailAlias;
        }

        public String getClassDetailPrice() {
            return classDetailPrice;
        }

        public String getWeedfis() {
            return weedfis;
        }

        public int getWishAmount() {
            return wishAmount;
        }
    }
}
