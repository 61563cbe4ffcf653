/*
 * Carries a read status and a notice relation id on top of BaseRequest. Both are set only through
 * the constructor.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.network.request.BaseRequest;

/**
 * 变更公告阅读状态
 */
public class NoticeUpdateRequest extends BaseRequest {

    private int status;
    private String noticeRelatedId;

    public NoticeUpdateRequest(int status, String noticeRelatedId) {
        this.status = status;
        this.noticeRelatedId = noticeRelatedId;
    }
}
