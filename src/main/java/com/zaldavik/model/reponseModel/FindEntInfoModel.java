/*
 * Declares its own paging integers instead of extending BaseListModel, beside a list of rows
 * holding firm name, telephone, contacts, id and userType.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class FindEntInfoModel implements Serializable{

    public int pages;
    public int pageSize;
    public int pageNum;
    public int size;
    public List<ListModel> list;

    public static class ListModel implements Serializable{

        public String firmName;
        public String telephone;
        public String contacts;
        public String id;
        public String userType;
    }
}
