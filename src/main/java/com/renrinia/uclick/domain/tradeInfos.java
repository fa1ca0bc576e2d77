/*
 * Serializable trade with merchant, contact and int price fields; transTradeMaterialInfos is a
 * list of lists, so materials are grouped in inner lists.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

public class tradeInfos implements Serializable{
    public String merchantId;
    public String customerType;
    public String tradeId;
    public String businessAddress;
    public String contactNumber;
    public int totalPrice;
    public int amount;
    public int price;
    public List<List<transTradeMaterialInfos>> transTradeMaterialInfos;
}
