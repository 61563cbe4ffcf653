/*
 * Carries one required resourceId string, which must be given at construction.
 */
package com.zaldavik.model.requestModel

class FindVehicleByResourceIdRequest (
    var resourceId: String
) {

}
