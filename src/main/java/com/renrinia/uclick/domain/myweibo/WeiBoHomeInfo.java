/*
 * Public-field data holder: a file service, a user id and a list of info entries. Each entry has a
 * type, a sequence string and a list of GeneralInfos. Each GeneralInfos carries ids, counts kept
 * as strings and flags, plus a list of ImageVo.
 */
package com.renrinia.uclick.domain.myweibo;

import java.util.List;

//微博个人主页 返回所包含的信息
public class WeiBoHomeInfo {

    public String fileService;
    public String userId;
    public List<WeiBoInfoVO> infos;

    public class WeiBoInfoVO {
        public String type;
        public String sequence;
        public List<GeneralInfos> generalInfos;

    }



    /**
     * Declared on the outer class rather than inside WeiBoInfoVO, so it is referenced through
     * WeiBoHomeInfo.
     */
    public class GeneralInfos {
        public String communityId;
        public String userId;
        public String nickName;
        public String name;
        public String userWeedfis;
        public String sequence;
        public String weedfis;
        public String weedfsId;
        public String commentAmount;
        public String collectionAmount;
        public String showType;
        public String isFavor;
        public String indexTextId;
        /**
         * The only boolean flag here; isFavor is kept as a String.
         */
        public boolean noGuanZhu;
        public List<ImageVo> images;

    }


    public class ImageVo {
        public String weedfis;
        public String imageId;
        public String communityId;
        public String videoId;
        public String showType;
    }





}
