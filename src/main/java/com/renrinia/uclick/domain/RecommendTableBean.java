/*
 * Read-only page of experience recommends parsed from a reply. fileService is shared by the whole
 * page while each RecommendsBean carries its own weedfs, so building an item's image needs both
 * values; no URL is built here.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * One page of experience recommends. Images are built from fileService and weedfs.
 */
public class RecommendTableBean {

    private String fileService;
    private List<RecommendsBean> recommends;

    public String getFileService() {
        return fileService;
    }

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public static class RecommendsBean {
        private String recommendId;
        private String weedfs;
        /**
         * amount stays the string the reply sent; nothing here converts it to a number.
         */
        private String amount;
        private String name;
        private String title;

        public String getRecommendId() {
            return recommendId;
        }

        public String getWeedfs() {
            return weedfs;
        }

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
