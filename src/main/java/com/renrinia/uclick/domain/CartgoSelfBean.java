/*
 * Holds a loaded cart as two lists of nested beans, one for DIY trades and one for ordinary goods.
 * Most values are private and read through getters; only isSelect and shopCartId are public
 * fields, so list screens can flip selection directly. GoodsTradeInfosBean also has setters for
 * amount and totalPrice, so quantity edits can be written back, and it is Serializable so selected
 * rows can be passed on as extras.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Cart contents: DIY trades (tradeInfos) and ordinary goods (goodsTradeInfos). isSelect is local
 * state, 0 meaning unselected.
 */
public class CartgoSelfBean {

    /**
     * The getters return the lists as stored, with no empty-list default, so a missing list
     * reaches callers as null.
     */
    private List<TradeInfosBean> tradeInfos;
    private List<GoodsTradeInfosBean> goodsTradeInfos;

    public List<TradeInfosBean> getTradeInfos() {
        return tradeInfos;
    }

    public List<GoodsTradeInfosBean> getGoodsTradeInfos() {
        return goodsTradeInfos;
    }

    /**
     * Not Serializable, unlike GoodsTradeInfosBean, and has no setters, so its amount and prices
     * stay as loaded.
     */
    public static class TradeInfosBean {
        public int isSelect;
        public String shopCartId;
        private String tradeId;
        private String merchantId;
        private String goodsClassType;
        private String diyName;
        private String businessAddress;
        private int amount;
        private double price;
        private double totalPrice;
        /**
         * A list of lists: each outer entry holds its own list of material rows, each a name with
         * an amount.
         */
        private List<List<TransTradeMaterialInfosBean>> transTradeMaterialInfos;

        public String getTradeId() {
            return tradeId;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getGoodsClassType() {
            return goodsClassType;
        }

        public String getDiyName() {
            return diyName;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }

        public int getAmount() {
            return amount;
        }

        public double getPrice() {
            return price;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public List<List<TransTradeMaterialInfosBean>> getTransTradeMaterialInfos() {
            return transTradeMaterialInfos;
        }

        public static class TransTradeMaterialInfosBean {
            private String materialName;
            private int amount;

            public String getMaterialName() {
                return materialName;
            }

            public int getAmount() {
                return amount;
            }
        }
    }

    /**
     * Serializable: the selected rows travel to AddAddressActivity as an extra.
     */
    public static class GoodsTradeInfosBean implements Serializable {
        /**
         * Public and writable with no setter, so selection changes apply to this object in place.
         */
        public int isSelect;
        public String shopCartId;
        private String tradeId;
        private String merchantId;
        private String goodsClassType;
        private String goodsDetailName;
        private String businessAddress;
        private int amount;
        private double price;
        private double totalPrice;

        public String getTradeId() {
            return tradeId;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getGoodsClassType() {
            return goodsClassType;
        }

        public String getGoodsDetailName() {
            return goodsDetailName;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }

        public int getAmount() {
            return amount;
        }

        /**
         * setAmount leaves totalPrice untouched, so callers must update both: amount 3 at price
         * 2.5 needs setTotalPrice(7.5).
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }

        public double getPrice() {
            return price;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
