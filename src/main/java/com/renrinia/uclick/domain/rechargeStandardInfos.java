/*
 * Recharge option with an id, a type and int amount and present values.
 */
package com.renrinia.uclick.domain;

public class rechargeStandardInfos {
    public String id;
    public String rechargeType;
    public int rechargeAmount;
    public int rechargePresent;
}
