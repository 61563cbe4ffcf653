/*
 * Adds a public keywords field to the page number and size of BaseListNewRequest.
 */
package com.zaldavik.model.requestModel.adress;

import com.zaldavik.model.requestModel.BaseListNewRequest;

/**
 * One page of saved places, optionally by keywords.
 */
public class AddressListRequest extends BaseListNewRequest {
    public String keywords;
}
