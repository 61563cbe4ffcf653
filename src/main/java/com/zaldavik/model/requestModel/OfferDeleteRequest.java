/*
 * Carries one offer id on top of BaseRequest, set only by the constructor.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.network.request.BaseRequest;

public class OfferDeleteRequest extends BaseRequest {

    private String offerId;

    public OfferDeleteRequest(String offerId) {
        this.offerId = offerId;
    }
}
