/*
 * Holds a list of fund records, each with channel, id, status, type, a numeric amount and a
 * creation string.
 */
package com.renrinia.uclick.domain;

import java.util.List;

public class AccountDetailInfo {
    public List<FundRecordInfosBean> fundRecordInfos;

    public static class FundRecordInfosBean {
        public String channel;
        public String id;
        public String fundStatus;
        public String fundType;
        public double amount;
        public String created;
    }
}
