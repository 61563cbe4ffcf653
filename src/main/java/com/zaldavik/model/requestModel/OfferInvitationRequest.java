/*
 * Extends BaseRequest with three public String ids, assigned by the constructor in the order
 * supplyId, carSourceId, carrierEntId.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.network.request.BaseRequest;

public class OfferInvitationRequest extends BaseRequest {

    public String supplyId;
    public String carSourceId;
    public String carrierEntId;

    public OfferInvitationRequest(String supplyId, String carSourceId, String carrierEntId) {
        this.supplyId = supplyId;
        this.carSourceId = carSourceId;
        this.carrierEntId = carrierEntId;
    }
}
