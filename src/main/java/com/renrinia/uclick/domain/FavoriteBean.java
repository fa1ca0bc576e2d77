/*
 * Lists the user's wished goods, each with a name, an image id and a wish count.
 */
package com.renrinia.uclick.domain;

import java.util.List;

/**
 * Wished goods. Images are fileService + "/600x600s/" + weedfis; a null wishAmount shows as 0.
 */
public class FavoriteBean {

    private String fileService;
    private List<WishInfosBean> wishInfos;

    public String getFileService() {
        return fileService;
    }

    public List<WishInfosBean> getWishInfos() {
        return wishInfos;
    }

    public static class WishInfosBean {
        private String goodsName;
        private String weedfis;
        /**
         * This is a String here, not an int as in other beans, which is why it can be null.
         */
        private String wishAmount;

        public String getGoodsName() {
            return goodsName;
        }

        public String getWeedfis() {
            return weedfis;
        }

        public String getWishAmount() {
            return wishAmount;
        }
    }
}
