/*
 * Describes a category with counts and size bounds plus a nested MaterialInfos list. Both levels
 * implement Serializable so the tree can be Java-serialized as a whole.
 */
package com.renrinia.uclick.domain;

import java.io.Serializable;
import java.util.List;

public class MaterialClassInfos implements Serializable {
    public String id;//编号
    public int quantity;//数量
    public int minSize;//最小尺寸
    public int maxSize;//最大尺寸
    public String categoryName;//类型名字
    public String classifiType;
    public List<MaterialInfos> materialInfos;//材料信息

    public class MaterialInfos implements Serializable {
        public String id;//id
        public String name;//辅料名
        public int count;//数量
        public String fileServer;//文件服务器
        public String fileName;
        public String materialOrigin;//辅料原价
        /**
         * A boxed Double, so unlike the int fields it stays null rather than 0 until assigned.
         * Unboxing it while null throws NullPointerException.
         */
        public Double price;//辅料单价
        public String classifiType;//类型
    }
}
