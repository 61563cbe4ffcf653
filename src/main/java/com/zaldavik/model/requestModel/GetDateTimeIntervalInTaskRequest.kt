/*
 * Carries a single required taskId string, mutable but never null.
 */
package com.zaldavik.model.requestModel

class GetDateTimeIntervalInTaskRequest(
    var taskId: String
) {

}
