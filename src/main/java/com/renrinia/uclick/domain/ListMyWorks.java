package com.renrinia.uclick.domain;

import java.util.List;

public class ListMyWorks {
    public String way;
    public String tradeId;//交易id
    public String price;//交易金额
    public String fileServer;//文件服务器
    /**
     * A list of lists, so the JSON must nest arrays two deep, e.g. [[{...}],[{...}]].
     */
    public List<List<TradeMaterials>> tradeMaterials;//交易材料

    public class TradeMaterials{
        public String amount;//数量
        public String price;//单价
        public String totalPrice;//总价
        public String materialName;//材料名称
        public String categoryName;//类别名称
        public String materialId;//材料id
        public String classificationId;//分类id
    }
}
