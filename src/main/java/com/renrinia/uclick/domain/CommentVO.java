/*
 * Holds one comment record and its score item definitions: CommentInfoBean carries ids, creation
 * time, score entries and comment text entries, while CommentScoreInfoBean gives a title and
 * subtitle per id.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class CommentVO  {
   
    public CommentInfoBean commentInfo;
    public List<CommentScoreInfoBean> commentScoreInfo;

    public static class CommentScoreInfoBean {
        public String subTitle;
        public String id;
        public String title;
    }

    public static class CommentInfoBean {
        public String id;
        public List<ScoresBean> scores;
        public String orderId;//订单Id
        public String created;//创造时间
        public List<CommetInfBean> commetInf;
        public String recommendId;

        public static class ScoresBean {
            public String score;
            /**
             * Score and sequence are both strings, so numeric use needs parsing first.
             */
            public String sequence;//s顺序
        }

        public static class CommetInfBean {
            public String commentTime;
            public String userImage;
            public String comment;//评论
            public String userId;
            public String userName;
            public String goodCount;
            public String id;
        }
    }
}
