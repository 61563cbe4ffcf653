/*
 * Carries a single required taskId string, mutable but non-nullable after construction.
 */
package com.zaldavik.model.requestModel

class DispatchStatusRequest(
    var taskId: String
) {

}
