/*
 * Query for cars tied to a supplier, extending BaseListNewRequest with optional type and transport
 * filters.
 */
package com.zaldavik.model.requestModel.car;

import com.zaldavik.model.requestModel.BaseListNewRequest;

public class NearbyCarRequest extends BaseListNewRequest {

    /**
     * 供应商编号
     */
    public String supplyId;

    /**
     * 不传为全部  0无产权  1 有产权
     */
    public String type;


    public String transportType;

    /**
     * The only constructor needs the supplier id, and type and transportType start out null.
     */
    public NearbyCarRequest(String supplyId) {
        this.supplyId = supplyId;
    }
}
