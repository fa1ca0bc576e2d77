package com.renrinia.uclick.domain;

import java.util.List;

/**
 * Community platform links. Images are fileService + "/600x600s/" + weedfis; url opens in a web
 * view titled tittle (sic, the server's key).
 */
public class CommunityBeans {

    private String fileService;
    private List<CommunityPlatformInfosBean> communityPlatformInfos;

    public String getFileService() {
        return fileService;
    }

    public List<CommunityPlatformInfosBean> getCommunityPlatformInfos() {
        return communityPlatformInfos;
    }

    public static class CommunityPlatformInfosBean {
        private String url;
        private String tittle;
        private String description;
        private String weedfis;

        public String getUrl() {
            return url;
        }

        public String getTittle() {
            return tittle;
        }

        public String getDescription() {
            return description;
        }

        public String getWeedfis() {
            return weedfis;
        }
    }
}
