/*
 * Holds one page of recommended transport entries: public paging counters and a list of nested
 * ListModel rows with firm, contact, location and tank data, all read and written directly as
 * fields.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class RecommendTransModel implements Serializable{

    public int pageNum;
    public int pageSize;
    public int size;
    public int pages;
    public List<ListModel> list;

    public static class ListModel implements Serializable {

        public String entId;
        public String firmName;
        public String mediName;
        public String cityName;
        public String contacts;
        public String telephone;
        public String label;
        public String approval;
        public double latitude;
        public double longitude;
        public double tankVolume;
        /**
         * These four are typed Object, so callers must check the runtime type before casting.
         */
        public Object type;
        public Object carNum;
        public Object transportType;
        public Object prevMedium;
        public String detailAddress;
    }
}
