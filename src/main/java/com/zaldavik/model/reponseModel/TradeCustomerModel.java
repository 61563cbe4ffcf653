/*
 * Carries one page of customer rows: public paging ints (pageNum, pageSize, size, pages) plus a
 * CustomerModel list, all read and written directly as fields without accessors.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class TradeCustomerModel implements Serializable {



    public int pageNum;
    public int pageSize;
    public int size;
    public int pages;
    public List<CustomerModel> list;

    public static class CustomerModel implements Serializable {
        public String id;
        public String contacts;
        public String telephone;
        public String name;
        public String createBy;
        public String createByName;
        public String createTime;
        public String updateByName;
        public String updateTime;
    }

}
