/*
 * Plain data holder with only public fields: a type, two file service strings, an int sequence and
 * a list of general entries. Each entry carries ids, counts kept as strings, content and its own
 * list of image entries.
 */
package com.renrinia.uclick.domain.myweibo;

import java.util.List;

public class WeiBoGzMessage {
    public String type;
    public String fileService;
    public String videoFileService;
    /**
     * Kept as an int here, while the other holders in this package keep sequence as a String.
     */
    public int sequence;
    public List<GeneralInfosBean> generalInfos;


    public class GeneralInfosBean {

        public String communityId;
        public String userId;
        public String name;
        public String userWeedfis;
        public String collectionAmount;
        public String content;
        public String weedfsId;
        public String shareHtml;
        public String commentAmount;

        public List<ImagesBean> images;

        public class ImagesBean {
            public String imageId;
            public String weedfis;
            public String communityId;
            public String videoId;
            public String showType;
        }
    }
}
