/*
 * Public fields with no accessors; weight and price are strings, so no numeric check happens here.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * One carrier share of a supply: who carries how much at which price.
 */
public class ConfirmAssignOrderModel implements Serializable {
    public String supplyId;
    public String enterpriseCarrierId;
    public String enterpriseCarrierName;
    public String weight;
    public String price;
}
