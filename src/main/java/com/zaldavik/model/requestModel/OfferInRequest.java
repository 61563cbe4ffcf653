/*
 * Serializable offer payload whose five String fields are all set by one constructor. Price and
 * amount stay as text and are not checked.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class OfferInRequest implements Serializable {

    public String supplyId;
    public String price;
    public String amount;
    public String remark;
    public String id;

    public OfferInRequest(String supplyId, String price, String amount, String remark, String id) {
        this.supplyId = supplyId;
        this.price = price;
        this.amount = amount;
        this.remark = remark;
        this.id = id;
    }
}
