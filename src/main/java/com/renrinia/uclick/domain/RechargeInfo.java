/*
 * Holds recharge data: a phone number, the current balance and its related strings, plus a list of
 * recharge tiers, each with an id, an amount, a bonus and a type.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class RechargeInfo {
    public String mobile;
    public String currentBalance;
    public String rechargeDeal;
    public String weedfs;

    public List<RechargeStandardInfosBean> rechargeStandardInfos;

    public static class RechargeStandardInfosBean {
        public String id;
        /**
         * The amount and the bonus are ints, so each tier stores whole numbers only.
         */
        public int rechargeAmount;
        public int rechargePresent;
        public String rechargeType;
    }
}
