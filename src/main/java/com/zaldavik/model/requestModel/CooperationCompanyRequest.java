/*
 * Paged list request carrying a keywords search string; the two-argument constructor keeps only
 * firmName.
 */
package com.zaldavik.model.requestModel;

public class CooperationCompanyRequest extends BaseListNewRequest {

    public String keywords;

    public CooperationCompanyRequest() {
    }

    public CooperationCompanyRequest(String id, String firmName) {
        this.keywords = firmName;
    }
}
