/*
 * Describes a subscription to add: transport type code and name, a token, a message reminding
 * value, a type, vehicle type, one begin/end area pair and a list of LineListBean routes. Some
 * fields are public and written directly, while others are private behind getters and setters.
 * Nothing here validates any value.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;
import java.util.List;

public class SubscriptAddRequest  implements Serializable {
    public String transportTypeCode;//运输方式
    public String transportTypeName;//运输方式
    private String token;
    private String messageReminding;
    public String type;
    /**
     * setLineList keeps the caller's list itself, so later changes to that list show up here.
     * getLineList returns null until the list is set.
     */
    private List<LineListBean> lineList;
    /**
     * These top-level area fields are separate from the entries in lineList, and nothing copies
     * values between them.
     */
    public String beginArea;
    public String beginAreaName;
    public String endArea;
    public String endAreaName;

    public String carType;
    public String carTypeName;


    public String getTransportTypeName() {
        return transportTypeName;
    }

    public void setTransportTypeName(String transportTypeName) {
        this.transportTypeName = transportTypeName;
    }

    public String getTransportTypeCode() {
        return transportTypeCode;
    }

    public void setTransportTypeCode(String transportTypeCode) {
        this.transportTypeCode = transportTypeCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMessageReminding() {
        return messageReminding;
    }

    public void setMessageReminding(String messageReminding) {
        this.messageReminding = messageReminding;
    }

    public List<LineListBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<LineListBean> lineList) {
        this.lineList = lineList;
    }


    /**
     * One route in lineList, filled either by the four-argument constructor or by setters after
     * the empty one.
     */
    public static class LineListBean {
        /**
         * All four parameters are Strings in begin-code, begin-name, end-code, end-name order, so
         * swapping a code and a name still compiles.
         */
        public LineListBean(String beginArea, String beginAreaName, String endArea, String endAreaName) {
            this.beginArea = beginArea;
            this.beginAreaName = beginAreaName;
            this.endArea = endArea;
            this.endAreaName = endAreaName;
        }

        public LineListBean() {
        }

        private String beginArea;
        private String beginAreaName;
        private String endArea;
        private String endAreaName;

        public String getEndArea() {
            return endArea;
        }

        public void setEndArea(String endArea) {
            this.endArea = endArea;
        }

        public String getEndAreaName() {
            return endAreaName;
        }

        public void setEndAreaName(String endAreaName) {
            this.endAreaName = endAreaName;
        }

        public String getBeginArea() {
            return beginArea;
        }

        public void setBeginArea(String beginArea) {
            this.beginArea = beginArea;
        }

        public String getBeginAreaName() {
            return beginAreaName;
        }

        public void setBeginAreaName(String beginAreaName) {
            this.beginAreaName = beginAreaName;
        }
    }




}
