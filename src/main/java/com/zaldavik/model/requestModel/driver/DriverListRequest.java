/*
 * Adds keywords, carStatus and jobType filters, settable only, to the paging of
 * BaseListNewRequest.
 */
package com.zaldavik.model.requestModel.driver;

import com.zaldavik.model.requestModel.BaseListNewRequest;

import lombok.Setter;

/**
 * One page of drivers by state, job and keywords.
 */
@Setter
public class DriverListRequest extends BaseListNewRequest {
    private String keywords;
    private String carStatus;
    private String jobType;
}
