/*
 * Holds a contract number and enterprise id for a seal lookup.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class SealQueryRequest implements Serializable {
    public String contractNo,enterpriseId;                     //合同编号，企业ID
}
