/*
 * Index text entry with its file services, sequence and weedfis id, plus a list of created
 * communities. Each community keeps its counts as Strings and holds a list of ImagesBean entries
 * with communityId, image and video ids and a showType. The nested classes are static, so they can
 * be created without an outer instance.
 */
package com.renrinia.uclick.domain.myweibo;

import java.util.List;

public class IndexTextVo {
    public String indexText;
    public String fileService;
    public String sequence;
    public String videoFileService;
    public String indexTextWeedfisId;
    public List<CreatedCommunitysBean> createdCommunitys;

    public  static class CreatedCommunitysBean {
        public String name;
        public String communityId;
        public String userWeedfis;
        public String weedfis;
        public List<ImagesBean> images;
        public String collectionAmount;
        public String commentAmount;
        public String isFavor;

        public  static class ImagesBean {
            public String communityId;
            public String imageId;
            public String videoId;
            public String weedfis;
            public String showType;
        }
    }
}
