/*
 * Carries a page number and a page size; AddressListRequest, CarListRequest, DriverListRequest and
 * ContactsListRequest extend it with their filters.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * Paged request by page number.
 */
public class BaseListNewRequest implements Serializable {

    private int pageNum;
    private int pageSize;

    /**
     * Leaves both values at 0; the subclasses use it implicitly and set paging through the
     * setters.
     */
    public BaseListNewRequest() {
    }

    /**
     * Sets both paging values at once, for callers that build this class directly.
     */
    public BaseListNewRequest(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
