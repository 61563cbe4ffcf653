/*
 * Carries enterpriseIds as one optional string, null when omitted at construction.
 */
package com.zaldavik.model.requestModel

class SaveEnterpriseRequest(
    var enterpriseIds: String? = null
) {

}
