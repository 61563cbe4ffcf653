/*
 * Holds one page of integral (points) records: paging integers plus a list of ListModel entries,
 * each carrying an amount, type code and name, owner and creation details.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class IntegralModel implements Serializable {

    public int pageNum;
    public int pageSize;
    public int size;
    public int pages;
    public List<ListModel> list;

    public static class ListModel {
        /**
         * integral : 0
         * integralType : 1
         * integralTypeName : 转让货源
         * remark : null
         * createTime : 2020-09-25 15:30:26
         * status : 0
         */

        public String user_id;
        /**
         * This field is camelCase, while the field above is snake_case, so a name-based mapper
         * matches the keys "entId" and "user_id" exactly as written.
         */
        public String entId;
        public String firmName;
        public String integral;
        public String integralType;
        public String integralTypeName;
        /**
         * This field is declared as Object, and the sample shows it as null, so callers must check
         * its type before using it.
         */
        public Object remark;
        public String integralDetail;
        public String createTime;
        public String createBy;//id
        public int status;
        public String createUserName;
    }
}
