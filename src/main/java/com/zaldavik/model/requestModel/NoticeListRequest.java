/*
 * Adds a notice type, fixed at construction, to the inherited BaseListRequest fields.
 */
package com.zaldavik.model.requestModel;

public class NoticeListRequest extends BaseListRequest {

    private int type;

    public NoticeListRequest(int type) {
        this.type = type;
    }
}
