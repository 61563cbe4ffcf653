/*
 * Paged customer list request: the constructor passes page index and size to BaseListNewRequest
 * and stores firmName as keywords.
 */
package com.zaldavik.model.requestModel;

public class CustomerManagerListRequest extends BaseListNewRequest {
    public String keywords;

    public CustomerManagerListRequest(int pageIndex, int pageSize, String firmName) {
        super(pageIndex, pageSize);
        this.keywords = firmName;
    }
}
