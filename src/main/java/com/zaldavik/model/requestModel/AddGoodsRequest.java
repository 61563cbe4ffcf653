package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * source defaults to 1, so leave it as is to add goods and set it to 2 to edit them.
 */
public class AddGoodsRequest  implements Serializable {

    /**
     * 1 新增货源，2，修改货源
     */
    public int source=1;

    /**
     * type : 辅助编码
     * typeCode : 十位国家物流编码
     * mediName :
     * inteCode : 后台添加货品
     * goodsTypeName : 生鲜
     * sortPackCode : 1文件2家具 3大型物件 4零担 5普货 6电子 8其他
     * sortPack :
     * goodsType : 货品分类ID
     */

    public String type;
    public String typeCode;
    public String mediName;
    public String inteCode;
    public String goodsTypeName;
    /**
     * Codes from 1 to 8 with no 7, as listed above.
     */
    public String sortPackCode;
    public String sortPack;
    public String goodsType;
}
