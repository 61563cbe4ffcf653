/*
 * Seven public String fields, all null until assigned, with no constructor logic or validation.
 */
package com.zaldavik.model.requestModel;

public class CarOnMapRequest {
    public String carNum;
    public String ds;
    public String endTm;
    public String entrId;
    public String startTm;
    public String taskId;
    public String tranId;
}
