package com.renrinia.uclick.domain.myweibo;

import java.io.Serializable;
import java.util.List;

public class UserDataVo implements Serializable{
    public String name;
    public String shareHtml;
    public String followAmount;
    public String fileService;
    public List<ImagesInfosBean> imagesInfos;//	imagesInfos
    public String labelAmount;
    public List<RecommendInfos> recommendInfos;
    public String weedfis;
    public String videoFileService;
    public String fansAmount;

    /**
     * Non-static inner class, so each instance references its UserDataVo and serializes it too.
     */
    public  class ImagesInfosBean implements Serializable {

        public String communityId;//	string	圈子id
        public String imageId;//	string	图片id
        public String videoId;//	string	视频id
        public String weedfis;//	string	图片id
        public String colletionAmount;//	string	收藏量
        public String favorAmount;//	string	赞的数量
        public String showType;//	string	展示类型 0无文件无视频 1 图片 2视频
        public String content;//	string	圈子图片内容
    }
      /**
       * Also non-static inner, with the same enclosing-instance rule as ImagesInfosBean.
       */
      public class RecommendInfos implements Serializable {
        public String recommendId;//	string	圈子作者用户id
        public String title;//	string	圈子标题
        public String weedfis;//	String	圈子图片属性
        public String commentNumber;//	string	圈子评论个数
        public String name;//	string	圈子作者昵称
    }

    /**
     * sequence is an int, while type and isFollow remain strings.
     */
    public int sequence;

    public String type;

    public String isFollow;//	string	是否关注 0 未关注 1 已关注
}
