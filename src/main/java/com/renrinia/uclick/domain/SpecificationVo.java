/*
 * Holds a product's name, subtitle and file service along with its spec list and its weedfis
 * entries.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class SpecificationVo {

    public String name;
    public String subName;
    public String fileService;

    public List<SpecInfosBean> specInfos;
    /**
     * The wildcard type means elements can only be read as Object, so callers must check their
     * type before use.
     */
    public List<?> weedfis;

    /**
     * Every spec value here, price and sequence included, is a String.
     */
    public static class SpecInfosBean {
        public String specId;
        public String specName;
        public String specDescribe;
        public String price;
        public String specComment;
        public String sequence;
    }
}
