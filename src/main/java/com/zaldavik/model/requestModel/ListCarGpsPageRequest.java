/*
 * Public String fields for a car GPS page query. Nothing gets a default, so unset fields stay
 * null.
 */
package com.zaldavik.model.requestModel;

public class ListCarGpsPageRequest {
    public String mid;
    public String keywords;
    public String no;
    public String taskId;
    public String onlineType;
    public String tranId;
    public String entId;
    public String entrId;



}
