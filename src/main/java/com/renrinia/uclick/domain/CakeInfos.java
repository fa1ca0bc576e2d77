/*
 * Serializable holder of a fileService string and a cakeDetailInfos list.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

public class CakeInfos implements Serializable {
    

    public String  fileService;
    public List<cakeDetailInfos> cakeDetailInfos;

}
