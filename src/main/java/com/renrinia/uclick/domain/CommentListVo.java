/*
 * Holds comment counts and a list of CommetInfVO entries. CommetInfVO is an inner class rather
 * than a static one, so each instance is tied to an enclosing CommentListVo.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class CommentListVo {
   
    public String  fileService;
    public String  commentNumber;
    public String  commentCount;
    public List<CommetInfVO> commetInf;

    public class CommetInfVO {
       public String  commentTime;
        public String  userImage;
        public String  comment;
        public String  userId;
        public String  userName;
      public  String goodCount;
        public String id;
    }
}
