/*
 * Paged follow query result: a file service, a pageNum String and a list of follow entries with
 * id, time, name, type and weedfs.
 */
package com.renrinia.uclick.domain.myweibo;

import java.util.List;

public class QueryFolloweVo {
    public String fileService;

    public String pageNum;
    public List<InfosBean> infos;

    public static class InfosBean {
        public String followId;
        public String followTime;
        public String followName;
        public String followType;
        public String followWeedfs;
    }
}
