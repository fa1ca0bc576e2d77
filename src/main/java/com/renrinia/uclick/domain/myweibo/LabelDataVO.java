/*
 * Serializable label page data: label id, name, type, follow and image counts, share link and file
 * services, plus a list of CreatedCommunitysBean entries, each with its own ImagesBean list.
 */
package com.renrinia.uclick.domain.myweibo;

import java.io.Serializable;
import java.util.List;

public class LabelDataVO implements Serializable{

    public List<CreatedCommunitysBean> createdCommunitys;
    public String followAmount;
    public String weedfis;
    public String shareHtml;
    public String name;
    public String fileService;
    public String sequence;
    public String imageAmount;
    public String isFollow;
    public String videoFileService;
    public String labelId;
    public String type;
    /**
     * CreatedCommunitysBean and ImagesBean are inner, not static, classes that also implement
     * Serializable; Java serialization of them also writes the enclosing instance, which works
     * because LabelDataVO is Serializable as well.
     */
    public class CreatedCommunitysBean implements Serializable{
        public String name;
        public String content;
        public String communityId;
        public String userWeedfis;
        public List<ImagesBean> images;
        public String weedfis;
        public String collectionAmount;
        public String commentAmount;
        public String isFavor;

        public class ImagesBean implements Serializable{
            public String communityId;
            public String imageId;
            public String videoId;
            public String weedfis;
            public String showType;
        }
    }
}
