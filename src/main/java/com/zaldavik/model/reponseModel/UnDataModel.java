package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Paged UN data response. The sample in the comment shows pageSize 0 with size 1, so do not use
 * pageSize to count rows.
 */
public class UnDataModel implements Serializable {

    /**
     * pageNum : 1
     * pageSize : 0
     * size : 1
     * pages : 1
     * list : [{"id":"1483084188214015999","unNo":"UN1090","name":"丙酮","type":"3","typeName":"易燃液体","label":"3","itemType":"109","packType":"II","attribute1":null,"attribute2":"309","attribute3":null,"attribute4":null,"remarks":null,"dangerSupplyRemarks":"acetone,dimethyl ketone,dimethylketal,pyroacetic ether,2-propanone"}]
     */

    public int pageNum;
    public int pageSize;
    public int size;
    public int pages;
    /**
     * Null when the response carries no list.
     */
    public List<UnData> list;

    /**
     * One dangerous goods entry. The id is a 19 digit value held as a String; it would not fit in
     * an int.
     */
    public static class UnData implements Serializable {
        /**
         * id : 1483084188214015999
         * unNo : UN1090
         * name : 丙酮
         * type : 3
         * typeName : 易燃液体
         * label : 3
         * itemType : 109
         * packType : II
         * attribute1 : null
         * attribute2 : 309
         * attribute3 : null
         * attribute4 : null
         * remarks : null
         * dangerSupplyRemarks : acetone,dimethyl ketone,dimethylketal,pyroacetic ether,2-propanone
         */

        public String id;
        public String unNo;
        public String name;
        public String type;
        public String typeName;
        public String label;
        public String itemType;
        public String packType;
        /**
         * Fields that are null in the sample are typed Object, so any value the server sends lands
         * here untyped and needs a check before a cast.
         */
        public Object attribute1;
        public String attribute2;
        public Object attribute3;
        public Object attribute4;
        public Object remarks;
        /**
         * Comma separated alternative names; split on commas to get single entries.
         */
        public String dangerSupplyRemarks;
    }
}
