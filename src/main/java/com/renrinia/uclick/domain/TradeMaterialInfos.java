package com.renrinia.uclick.domain;

/**
 * Holds one material line: identifiers, name, category, and price, amount and total as strings.
 */
public class TradeMaterialInfos {
	public String classificationId;
	public String materialName;
	public String price;
	public String amount;
	public String totalPrice;
	public String categoryName;
	public String materialId;
}
