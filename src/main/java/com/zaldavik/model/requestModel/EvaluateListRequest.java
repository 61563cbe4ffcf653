/*
 * Paged evaluation list filter; status starts at 1, type at 0, with keywords and a time range.
 */
package com.zaldavik.model.requestModel;

public class EvaluateListRequest extends BaseListNewRequest {

    public String keywords;
    public int status = 1;
    public int type;
    public String beginTime;
    public String endTime;
}
