/*
 * Holds one page of the user's orders. Each OrderInfosBean and its ItemsBean list are
 * Serializable, so writing an order also writes its items. The outer page wrapper is not
 * Serializable. Amounts are mixed: payableAmount is a double and each item's amount is text.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orders. status is an ORDER_STATUS_* code with statusName its text;
 * payTime is null until paid.
 */
public class MyOrdersBean {

    private List<OrderInfosBean> orderInfos;

    public List<OrderInfosBean> getOrderInfos() {
        return orderInfos;
    }

    public static class OrderInfosBean implements Serializable {
        /**
         * This is public with no getter, unlike the rest of the bean; check it for null before
         * formatting.
         */
        public String payTime;
        private String id;
        /**
         * status holds the code to branch on, and statusName is display text only.
         */
        private String status;
        private String statusName;
        private String customerType;
        private String goodsClass;
        private String orderNumber;
        private String shortName;
        private String location;
        private String created;
        private String taketime;
        /**
         * This is a double, so sums can carry binary rounding (0.1 + 0.2 gives
         * 0.30000000000000004); format it before display.
         */
        private double payableAmount;
        /**
         * ItemsBean must stay Serializable, because writing an OrderInfosBean also writes these
         * items.
         */
        private List<ItemsBean> items;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getGoodsClass() {
            return goodsClass;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getShortName() {
            return shortName;
        }

        public String getLocation() {
            return location;
        }

        public String getCreated() {
            return created;
        }

        public String getTaketime() {
            return taketime;
        }

        public double getPayableAmount() {
            return payableAmount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean implements Serializable {
            private String itemName;
            /**
             * amount is text, not a number.
             */
            private String amount;

            public String getItemName() {
                return itemName;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
