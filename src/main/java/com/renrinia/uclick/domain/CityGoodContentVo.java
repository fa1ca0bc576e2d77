package com.renrinia.uclick.domain;

import java.util.List;

public class CityGoodContentVo {
    

    public String  fileService;
    public List<DetailsBean> details;

    public static class DetailsBean {
        public String classDetailId;//分类的ID
        public String classDetailAlias;//中文诨名
        public String classDetailName;//防地址
        public String classDetailPrice;//商品价格
        public List<String> relateTitle;//关联的商品
        public String weedfis;//项目连接
        public String stock;//库存
        /**
         * saleStatus is compared as text, such as "SALE".
         */
        public String saleStatus;//销售状态：SALE 正常销售  SUSPEND 暂停销售 OUT 下架
        /**
         * limit is a boolean, while stock, isWish and wishAmount are strings.
         */
        public boolean limit;//库存
        public String wishAmount;//想要数量
        public String isWish;//想要 true 已想要
    }
}
