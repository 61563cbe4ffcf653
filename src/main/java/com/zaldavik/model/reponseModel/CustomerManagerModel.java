/*
 * Paged customer list: paging numbers at the top and one entry per customer with id, name, phone
 * and province.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class CustomerManagerModel implements Serializable {
    public int pageNum;
    public int pageSize;
    public int pages;
    public int size;
    public List<ListModel> list;

    public static class ListModel implements Serializable {
        public String id;
        public String name;
        public String phone;
        public String province;
    }
}
