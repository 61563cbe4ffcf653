/*
 * Paged order filter holding two enterprise id fields, a begin and end time range, and keywords,
 * all public strings.
 */
package com.zaldavik.model.requestModel;

public class CooperationOrderRequest extends BaseListNewRequest {

    /**
     * 货主ID
     */
    public String enterpriseId;

    /**
     * 货主ID
     */
    public String entId;

    public String beginTime;

    public String endTime;

    public String keywords;
}
