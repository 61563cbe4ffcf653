/*
 * Holds contract number, enterprise id and image data for contract signing.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class SignContractModel implements Serializable {
    public String contractNo,enterpriseId,imageData;
}
