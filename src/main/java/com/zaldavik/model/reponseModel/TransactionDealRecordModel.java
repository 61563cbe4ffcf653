/*
 * Groups a transaction's offers into one successful OfferRecordModel and a list of failed ones.
 * Both start null and are stored and returned by reference, so changes to the list show through.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class TransactionDealRecordModel implements Serializable {
    private OfferRecordModel offerSuccess;
    private List<OfferRecordModel> offerFail;

    public OfferRecordModel getOfferSuccess() {
        return offerSuccess;
    }

    public void setOfferSuccess(OfferRecordModel offerSuccess) {
        this.offerSuccess = offerSuccess;
    }

    public List<OfferRecordModel> getOfferFail() {
        return offerFail;
    }

    public void setOfferFail(List<OfferRecordModel> offerFail) {
        this.offerFail = offerFail;
    }


}
