/*
 * Holds a merchant's price, amount, total and customer type, plus a list of per-material lines.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * 企业报价数据库
 */
public class TradeInfo {
	public String merchantId;
	public String price;
	public String amount;
	public String totalPrice;
	public String customerType;
	public List<TradeMaterialInfos> tradeMaterialInfos;
}
