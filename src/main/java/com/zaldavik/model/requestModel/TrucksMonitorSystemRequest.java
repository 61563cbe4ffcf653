/*
 * Adds public enterpriseName and signCode filters to whatever NewBaseListRequest carries.
 */
package com.zaldavik.model.requestModel;

public class TrucksMonitorSystemRequest extends NewBaseListRequest {
    public String enterpriseName;
    public String signCode;
}
