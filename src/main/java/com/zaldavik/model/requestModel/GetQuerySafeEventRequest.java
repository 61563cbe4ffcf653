/*
 * Public-field holder for a safety event query; plateColor and eventCode start with preset values.
 */
package com.zaldavik.model.requestModel;

/**
 安全事件查询
 */
public class GetQuerySafeEventRequest {

    public String vehicleNo;

    public String plateColor = "2";

    public String startTm;

    public String endTm;

    public String eventCode = "stop";

    public String taskId;

}
