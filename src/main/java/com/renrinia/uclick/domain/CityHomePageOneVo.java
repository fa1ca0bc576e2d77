/*
 * Holds a file service base, one merchant's details with its distance, and a list of
 * HomePageInfosBean entries for a single home page.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class CityHomePageOneVo {
    

    public String  fileService;
    public MerchantInfoBean merchantInfo;
    public List<HomePageInfosBean> homePageInfos;

    public static class MerchantInfoBean {
        public String shortName;
        public String hours;
        public String id;
        public String location;
        public String fileServer;
        public String fileName;
        public String contactNumber;
       public String distString ;
        public int distance;
    }
}
