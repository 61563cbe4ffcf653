/*
 * Carries a single required taskId string, settable after construction but never null.
 */
package com.zaldavik.model.requestModel

class DispatchOrdeDetailRequest(
    var taskId: String
) {

}
