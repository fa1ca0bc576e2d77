/*
 * Holds an order-list reply: a list of orders, each with its fields as strings and a list of line
 * items giving name, price and amount. Every field is public and mutable. Amounts and times are
 * kept as strings, so any arithmetic on them needs parsing first.
 */
package com.renrinia.uclick.activity.customtab;

import java.util.List;

public class OrderListVo {
    public List<OrderInfosBean> orderInfos;

    public static class OrderInfosBean {
        public String created;
        public String customerType;
        public String expiredTime;
        public String goodsClass;
        public String id;
        public String isComment;
        public List<ItemsBean> items;
        public String location;
        public String orderNumber;
        public String orderType;
        public String payAmont;
        public String payTime;
        public String payableAmount;
        public String sendStatus;
        public String shortName;
        public String status;
        public String statusName;
        public String taketime;
        public static class ItemsBean {
            public String amount;
            public String itemName;
            public String price;
        }
    }
}
