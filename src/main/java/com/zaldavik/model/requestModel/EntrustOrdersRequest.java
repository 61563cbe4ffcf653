/*
 * Builds an entrust order from a chosen cooperation company plus an amount and price, copying the
 * carrier's id, name, contacts and telephone into public fields.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.model.reponseModel.CooperationCompanyModel;
import com.zaldavik.utils.AccountUtil;

import java.io.Serializable;

public class EntrustOrdersRequest implements Serializable {


    public String amount, price, carrierId, carrierName, carrierContacts, carrierTelephone;
    /**
     * 线路id
     */
    public String lineId;

    public EntrustOrdersRequest() {
    }

    public EntrustOrdersRequest(CooperationCompanyModel model, String number, String price) {
        this.amount = number;
        this.price = price;
        this.carrierId = model.enterpriseId;
        this.carrierName = model.firmName;
        // When the carrier name is the literal 自运, the current account's firm name from
        // AccountUtil replaces it. Calling equals on the literal means a null firmName simply
        // skips the swap.
        if ("自运".equals(this.carrierName)) {
            this.carrierName = AccountUtil.getFirmName();
        }
        this.carrierContacts = model.contacts;
        this.carrierTelephone = model.telephone;
    }
}
