/*
 * One row of sales statistics for a merchant and community. Every figure is a String except the
 * two double amounts at the end.
 */
package com.renrinia.uclick.domain;

public class StatisticInfo {
    //总消费金额
    public String payableAmount;
    //小区
    public String community;
    //销售总额
    public String payAmount;
    /**
     * Kept as a String like the other figures, so it must be parsed before it can be summed.
     */
    public String cutCardCount;
    //核销金额
    public String cutCardAmount;
    //提货金额
    public String ticketValue;
    //筷子费用
    public String serviceFee;
    //差价
    public String differenceFee;
    /**
     * Kept as text like the fields around it.
     */
    public String rentRatio;
    //总业绩
    public String totalPerformance;
    //寄存卡面额
    public String cardPerformance;
    //日期
    public String data;
    //商户ID
    public String merchantId;
    //商户名称
    public String merchantName;
    //消费次数
    public String count;
    //客单价
    public String avgPrice;

    /**
     * These two are the only numeric fields in the row. They start at 0, so they can be added to
     * directly without parsing.
     */
    public double storeAmount =0;
    public double subServiceAmount =0;

}
