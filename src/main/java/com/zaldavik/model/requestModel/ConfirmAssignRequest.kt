/*
 * Carries an optional list of ConfirmAssignOrderModel entries, defaulting to null when omitted.
 */
package com.zaldavik.model.requestModel

class ConfirmAssignRequest(
    var order: List<ConfirmAssignOrderModel>? = null
) {

}
