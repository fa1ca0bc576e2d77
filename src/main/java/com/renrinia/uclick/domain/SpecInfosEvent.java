/*
 * Event payload that selects a spec for a detail. Sequence and price are strings here, not the int
 * and double used in SpecInfosBean.
 */
package com.renrinia.uclick.domain;

public class SpecInfosEvent {
    public String specId;
    public String detailId;
    public String sequence;
    public String price;
}
