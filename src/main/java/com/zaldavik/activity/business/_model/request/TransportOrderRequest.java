/*
 * Query parameters for the waybill list, one waybill's detail and its commission plan. Paging
 * comes from NewBaseListRequest, and with setters only, values leave through serialization.
 */
package com.zaldavik.activity.business._model.request;

import com.zaldavik.model.requestModel.NewBaseListRequest;

/**
 * 运单列表、运单详情与委托计划查询
 */
public class TransportOrderRequest extends NewBaseListRequest {

    /**
     * orderId and tranNum are independent; nothing here requires both or checks that they match.
     */
    private String orderId;
    private String tranNum;
    private String type;       //运单状态分类，null 为全部
    private String keywords;
    private String beginTime;
    private String endTime;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTranNum(String tranNum) {
        this.tranNum = tranNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
