package com.renrinia.uclick.activity.view;

/**
 * 商品分类常量
 */
public interface GoodsType {
    //推荐
    String Recommend = "RECOMMEND";
    //鲜花
    String Flower = "FLOWER";
    //蛋糕
    String Cake = "CAKE";
    //常用分类
    String General = "GENERAL";
    //酸奶
    String Yogourt = "YOGURT";
}
