package com.zaldavik.activity.business._model.request;

import com.zaldavik.model.requestModel.NewBaseListRequest;

/**
 * 来自上游的待处理订单分页查询
 */
public class OrderFromUpStreamRequest extends NewBaseListRequest {
}
