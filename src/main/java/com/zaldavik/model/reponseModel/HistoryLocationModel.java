/*
 * Holds one page of saved history locations: the same four paging integers as the other page
 * models, plus a list of HistoryAddressModel entries.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class HistoryLocationModel implements Serializable {
    public int pageNum;
    public int pageSize;
    public int size;
    public int pages;
    public List<HistoryAddressModel> list;

    /**
     * One saved place. Every field is public and mutable, and there are no accessors or
     * validation.
     */
    public static class HistoryAddressModel implements Serializable {
        /**
         * id : 1314008196279529473
         * entId : null
         * enterpriseName :
         * type : 1
         * name : 五四广场
         * detailGps : 36.062096,120.387804
         * detailAddress : 市南区人民政府(山东路)
         * fence :
         * duration :
         * fenceFlag : 0
         * customer : null
         * contacts :
         * telephone :
         * status : 0
         * firmName :
         * remark : 历史定位的保存，点击搜索框，下拉框会自动展示这个位置，或者搜索框没有值时点击当前位置
         * createTime : 2020-09-23 10:32:35
         * updateTime :
         * createByName :
         * updateByName :
         * cityCode : 156370200
         * cityName : 青岛市
         * common : 0
         */

        public String id;
        public String entId;
        public String enterpriseName;
        public String type;
        public String name;
        /**
         * As the sample above shows, this single string holds both coordinates, latitude then
         * longitude, separated by a comma, for example "36.062096,120.387804". Callers must split
         * it to get numbers.
         */
        public String detailGps;
        public String detailAddress;
        public String fence;
        public String duration;
        public String fenceFlag;
        public String customer;
        public String contacts;
        public String telephone;
        /**
         * The int fields status and common default to 0 when no value is set. All other fields are
         * strings and default to null.
         */
        public int status;
        public String firmName;
        public String remark;
        /**
         * The sample above does not include this field.
         */
        public String createBy;
        public String createTime;
        public String updateTime;
        public String createByName;
        public String updateByName;
        public String cityCode;
        public String cityName;
        public int common;
    }
}
