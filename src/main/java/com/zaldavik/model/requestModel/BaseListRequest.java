/*
 * Pages by start row instead of page number, on top of BaseRequest; both values start at 0.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.network.request.BaseRequest;

/**
 * Paged request by start row.
 */
public class BaseListRequest extends BaseRequest {

    /**
     * startRow is a row offset, not a page index.
     */
    private int startRow;
    private int pageSize;

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
