/*
 * Lombok @Data request holding a plate number and an enterprise id.
 */
package com.zaldavik.model.requestModel;

import lombok.Data;

@Data
public class GetGPSInfoRequest {
    /**
     * 车牌号
     */
    private String signCode;

    /**
     * 企业id
     */
    private String enterpriseId;
}
