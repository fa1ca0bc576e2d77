/*
 * Carries one experience author's profile and a list of that author's recommends. The profile
 * image and each recommend image share the fileServer base. All fields are private with getters
 * only, so unset text fields read null.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * An experience author's profile and recommends. intruduce and reson are the server's spellings.
 * Images are fileServer + size + imageUrl / weedfs.
 */
public class ExpAuthorInfo {

    /**
     * This field is named fileServer, not fileService as in most sibling beans, so read the base
     * address with getFileServer here.
     */
    private String fileServer;
    private String imageUrl;
    private String name;
    private String intruduce;
    /**
     * This field and intruduce stay spelled as the fields stand, so rename them only together with
     * their getters.
     */
    private String reson;
    private String checkInfo;
    private String registerTime;
    private List<RecommendsBean> recommends;

    public String getFileServer() {
        return fileServer;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getIntruduce() {
        return intruduce;
    }

    public String getReson() {
        return reson;
    }

    public String getCheckInfo() {
        return checkInfo;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public List<RecommendsBean> getRecommends() {
        return recommends;
    }

    public static class RecommendsBean {
        private String recommendId;
        /**
         * The image id is spelled weedfs in this bean, not weedfis.
         */
        private String weedfs;
        private String title;

        public String getRecommendId() {
            return recommendId;
        }

        public String getWeedfs() {
            return weedfs;
        }

        public String getTitle() {
            return title;
        }
    }
}
