/*
 * One route line inside a capacity save: begin and end area codes and names, plus top and num, all
 * Strings with plain accessors. It does not implement Serializable, unlike most of the request
 * types around it.
 */
package com.zaldavik.model.requestModel;

public class CapacityLineRequest {
    private String endArea;
    private String top;
    private String endAreaName;
    /**
     * Area codes here are Strings, while TransportInvitationModel holds its area codes as ints, so
     * moving values between them requires conversion.
     */
    private String beginArea;
    private String beginAreaName;
    private String num;

    public String getEndArea() {
        return endArea;
    }

    public void setEndArea(String endArea) {
        this.endArea = endArea;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
