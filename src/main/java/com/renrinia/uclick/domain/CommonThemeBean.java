/*
 * Holds one page of a class's themes: a shared fileService plus DetailsBean rows, each giving an
 * id, a name and an image file id.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * One page of themes of a class. Images are fileService + "/600x600s/" + detailWeedfsid.
 */
public class CommonThemeBean {

    private String fileService;
    private List<DetailsBean> details;

    public String getFileService() {
        return fileService;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {
        private String id;
        private String detailName;
        /**
         * The image id is named detailWeedfsid here, not weedfis, so use getDetailWeedfsid when
         * building the image address.
         */
        private String detailWeedfsid;

        public String getId() {
            return id;
        }

        public String getDetailName() {
            return detailName;
        }

        public String getDetailWeedfsid() {
            return detailWeedfsid;
        }
    }
}
