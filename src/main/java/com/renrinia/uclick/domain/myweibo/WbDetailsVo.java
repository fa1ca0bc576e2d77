package com.renrinia.uclick.domain.myweibo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable post detail. Every nested class here is static and Serializable, so the whole
 * object can be placed in a Bundle or Intent.
 */
public class WbDetailsVo implements Serializable {
    public String content;// string	圈子内容
    public String userId;//	string	用户ID
    public String nickName;//	string	用户昵称
    public String created;//	string	圈子创建日期
    public List<ImagesBean> images;//  [ImagesBean]	图片
    public String userWeedfis;//	string	用户图属性
    public String indexTextId;//	string	圈子标签
    public String commentAmount;//	string	评论人数
    public String favorAmount;//	string	点赞量
    public String isFavor;//	string	是否点赞 0 未点赞 1 已点赞
    /**
     * An int, while commentAmount and favorAmount are strings.
     */
    public int colletionAmount;//	收藏量
    public String isMyself;//	string	是否为当前用户 0 不是 1是
    public String isFollow;//	string	当前用户是否关注用户 0 未关注 1 已关注
    public String shareHtml;//	string	分享链接
    public List<WbCommentListVo> wbCommentList;    // [WbCommentList]  评论详细信息
    public List<RecommendWbsBean> recommendWbs;
    /**
     * An int flag that reads 0 when absent.
     */
    public int followRecord;//	是否跳转关注记录

    public static class ImagesBean implements Serializable {
        public String communityId;//string 圈子Id
        public String imageId;//string 图片Id
        public String showType;//string 展示属性 1 图片 2 视频
        public String weedfis;//string 图片属性
        public String videoId;//string 视频Id
        public String imageSize;//图片个数
        public List<LabelInfosBean> labelInfos;

        public static class LabelInfosBean implements Serializable {
            //标签id
            public String labelId;
            //标签名字
            public String lableName;
            //标签类别
            public String labelType;
            //标签经度、纬度
            public float lat;
            public float lng;
        }
    }

    /**
     * Recommended post shown alongside the detail. Its counts and isFavor are strings.
     */
    public static class RecommendWbsBean implements Serializable {
        // 用户名字、用户图片属性、评论数量、动态id
        public String nickName;
        public String userWeedfis;
        public String commentAmount;
        public String communityId;
        // 收藏量、是否点过赞（0 没有点赞 1 点过赞）、图片
        public String collectionAmount;
        public String isFavor;
        public List<ImagesBeanX> images;

        public static class ImagesBeanX implements Serializable {
            // 动态id、图片id、视频id、图片属性、展示属性、贴标信息、第一张图片的尺寸大小

            public String communityId;
            public String imageId;
            public String videoId;
            public String weedfis;
            public String showType;
            public List<LabelInfosBeanX> labelInfos;
            public String imageSize;

            public static class LabelInfosBeanX implements Serializable {
                // 标签标识、标签经度纬度、标签名字、标签类型

                public String labelId;
                /**
                 * Strings here, unlike LabelInfosBean's floats, so parse them before positioning a
                 * label.
                 */
                public String lat;
                public String lng;
                public String lableName;
                public String labelType;
            }
        }
    }
}
