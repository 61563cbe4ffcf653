/*
 * Paged list of cooperation orders. Each entry gives the route as from/to address and time
 * strings, plus medium, label and number. Each entry also repeats its own pageNum and pageSize.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class CooperationOrderModel implements Serializable {
    public int pageNum;
    public int pageSize;
    public int pages;
    public int size;
    public List<ListModel> list;

    public static class ListModel implements Serializable {

        public int pageNum;
        public int pageSize;
        public String id;
        public String fromAdress;
        public String fromTime;
        public String label;
        public String mediName;
        public String toAdress;
        public String toTime;
        public String tranNum;
    }
}
