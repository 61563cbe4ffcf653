/*
 * Carries one supply id on top of BaseRequest, set only by the constructor.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.network.request.BaseRequest;

public class OfferListRequest extends BaseRequest {

    private String supplyId;

    public OfferListRequest(String supplyId) {
        this.supplyId = supplyId;
    }
}
