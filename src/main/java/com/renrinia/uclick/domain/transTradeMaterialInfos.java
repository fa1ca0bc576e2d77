/*
 * Serializable material line in a trade, with classification and material ids, names, an image URL
 * and int price, amount and totalPrice.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;

public class transTradeMaterialInfos implements Serializable{
    public String classificationId;
    public String materialId;
    public int price;
    public int amount;
    public int totalPrice;
    public String categoryName;
    public String imgUrl;
    public String materialName;
}
