/*
 * Pairs a tranId with its list of entrust orders; the constructor stores the given list reference
 * as it is, and tranNum stays null unless assigned afterwards.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;
import java.util.List;

public class AppointTradeRequest implements Serializable {
    public String tranId;
    public List<EntrustOrdersRequest> entrustOrders;

    public AppointTradeRequest(String tranId, List<EntrustOrdersRequest> entrustOrders) {
        this.tranId = tranId;
        this.entrustOrders = entrustOrders;
    }
    public String tranNum;
}
