package com.renrinia.uclick.domain;

import java.util.List;

/**
 * Holds a file-server string and a list of orders, each with an id, a title, an integer amount,
 * time strings and an isComment string.
 */
public class UnderOrderVO {
	public String fileServe;
	public List<OrdersBean> orders;

	public static class OrdersBean {
		public String orderId;
		public String weedfis;
		public String title;
		public int amount;
		public String startTime;
		public String endTime;
		public String activeTime;
		public String isComment;
	}
}
