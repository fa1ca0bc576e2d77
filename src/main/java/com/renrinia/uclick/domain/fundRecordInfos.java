/*
 * One fund record: a type, a double amount and a created value.
 */
package com.renrinia.uclick.domain;

public class fundRecordInfos {
    public String fundType;
    public double amount;
    public String created;
}
