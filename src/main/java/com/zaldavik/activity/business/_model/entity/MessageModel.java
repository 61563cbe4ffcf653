/*
 * Holds one page of messages as public fields with no accessors or checks. Each ListEntry carries
 * its text, category, link and int status, plus a nested MsgParamsEntity holding the parameters
 * behind that message.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;
import java.util.List;

public class MessageModel implements Serializable {


    /**
     * The paging counters are plain ints, so they read 0 until assigned.
     */
    public int pages;
    public int pageNum;
    public int size;
    public int pageSize;
    public List<ListEntity> list;

    public static class ListEntity {

        public String createTime;
        public MsgParamsEntity msgParams;
        public String msgCategory;
        public String msgContent;
        public String id;
        public String msgType;
        public String msgUrl;
        public int status;
        public String msgTitle;
    }

    public static class MsgParamsEntity {
        public String firmName;
        public String supplyName;
        public String type;
        public String id;
        public String loadAddress;
        public String unloadAddress;
        public String price;
        public String tranNum;
        public String biddingType;
        public String supplyId;
        /**
         * weight is the only numeric parameter; every other parameter, price included, is kept as
         * text.
         */
        public double weight;
        public String messageId;

    }
}
