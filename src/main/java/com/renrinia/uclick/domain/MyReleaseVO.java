/*
 * Pairs a fileService string with a list of InfoVO entries, each holding four string fields.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class MyReleaseVO {

    public List<InfoVO> infos;
    public String fileService;

    public class InfoVO{
        public String recommendId;
        public String name;
        public String weedfs;
        public String title;
    }
}
