/*
 * Holds a star rating text, a comment, a server comment and two lists of selected service strings.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class CommentedVo  {
    
    public String  starComment;
    public String  comment;

    public List<String> detailServiceDtoList;
    
    public String  serverComment;
   
    public List<String> detailMerchantServiceDtoList;

}
