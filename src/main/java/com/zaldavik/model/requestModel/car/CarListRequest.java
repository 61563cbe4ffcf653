/*
 * @Setter adds setters only, for status and keywords; paging comes from BaseListNewRequest.
 */
package com.zaldavik.model.requestModel.car;

import com.zaldavik.model.requestModel.BaseListNewRequest;

import lombok.Setter;

/**
 * One page of cars by state and keywords.
 */
@Setter
public class CarListRequest extends BaseListNewRequest {
    private String status;
    private String keywords;
}
