/*
 * Paged list request whose enterpriseId is read from AccountUtil.getEntId() each time an instance
 * is created.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.utils.AccountUtil;

public class ContractRequest extends BaseListNewRequest {
    public String enterpriseId = AccountUtil.getEntId();

    /**
     * 签署文件状态
     */
    public String signState;
}
