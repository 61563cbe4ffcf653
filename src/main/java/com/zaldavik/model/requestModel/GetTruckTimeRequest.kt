/*
 * Carries one required taskId string, which must be supplied at construction.
 */
package com.zaldavik.model.requestModel

class GetTruckTimeRequest(
    var taskId: String
) {

}
