/*
 * Carries only the id of the offer to cancel, set once in the constructor.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.network.request.BaseRequest;

public class CancelOfferRequest extends BaseRequest {
    private String id;

    public CancelOfferRequest(String id) {
        this.id = id;
    }
}
