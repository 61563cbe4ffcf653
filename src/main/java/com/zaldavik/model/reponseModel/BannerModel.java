/*
 * Serializable paged response. Four integer paging fields sit beside a list of banner entries.
 * Each entry holds display, link, schedule and status values as public fields, with no logic
 * beyond a debug string.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class BannerModel implements Serializable {
    public int pageNum;
    public int pageSize;
    public int size;
    public int pages;
    public List<ListBean> list;

    /**
     * Entries must be Serializable too, because Java serialization of the outer object fails on
     * any list element that is not.
     */
    public static class ListBean  implements Serializable{
        public String districtName;
        /**
         * remark is typed Object, so it keeps whatever value is assigned to it, and toString
         * prints it bare through its own toString or as null.
         */
        public Object remark;

        public String createUserName;
        public int sort;
        public String clientTypeName;

        public String url;
        public String jumpUrl;

        public String sendTime;
        public String createBy;
        public String clientType;
        public String createTime;
        public int district;
        public String statusName;
        public String id;
        public String endTime;
        public String begTime;
        public int status;

        /**
         * Builds a debug string of every field. Strings are wrapped in single quotes, while ints
         * and remark are printed bare, so a null string shows as districtName='null', with the
         * quotes kept.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "districtName='" + districtName + '\'' +
                    ", remark=" + remark +
                    ", createUserName='" + createUserName + '\'' +
                    ", sort=" + sort +
                    ", clientTypeName='" + clientTypeName + '\'' +
                    ", url='" + url + '\'' +
                    ", jumpUrl='" + jumpUrl + '\'' +
                    ", sendTime='" + sendTime + '\'' +
                    ", createBy='" + createBy + '\'' +
                    ", clientType='" + clientType + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", district=" + district +
                    ", statusName='" + statusName + '\'' +
                    ", id='" + id + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", begTime='" + begTime + '\'' +
                    ", status=" + status +
                    '}';
        }
    }

}
