/*
 * Serializable request holding only an enterpriseId, which the single constructor sets.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class EleContractShortLinkRequest implements Serializable {

    public String enterpriseId;

    public EleContractShortLinkRequest(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
}
