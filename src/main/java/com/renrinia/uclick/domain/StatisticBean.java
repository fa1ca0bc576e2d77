/*
 * Pairs a community string with a list of StatisticInfo rows.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class StatisticBean {
    public String community;
    public List<StatisticInfo> array;
}
