/*
 * Holds one page of product search results: four paging integers and a list of GoodsBean records.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 产品搜索
 */
public class GoodsModel implements Serializable {
    /**
     * The four paging values are plain public ints, so each one is 0 when it is not set.
     */
    public int pageNum;
    public int pageSize;
    public int size;
    public int pages;
    /**
     * The list stays null until it is assigned.
     */
    public List<GoodsBean> list;

    /**
     * The class is static, so items can be created without a GoodsModel instance. It is
     * Serializable, so the items in the list can be serialized along with the outer object.
     */
    public static class GoodsBean implements Serializable {
        /**
         * id : 1316181373830283262
         * mediCode : 0010090025800300003
         * inteCode : dg00000000001
         * typeCode : 00100900
         * type : 医药
         * sortPackCode : 00
         * sortPack :
         * goodsType :
         * goodsTypeName : 医药-为准
         * mediName : 布他比妥、可待因、咖啡因口服溶液
         * nickName : 天新福 通络健健 0.449g
         * sortName :
         */

        public String id;
        public String mediCode;
        public String inteCode;
        public String typeCode;
        public String type;
        public String sortPackCode;
        public String sortPack;
        public String goodsType;
        public String goodsTypeName;
        public String mediName;
        public String nickName;
        public String sortName;
    }
}
