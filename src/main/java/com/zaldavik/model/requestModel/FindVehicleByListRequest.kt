/*
 * Holds signCode, type and vehicleId, each optional and null until assigned.
 */
package com.zaldavik.model.requestModel

class FindVehicleByListRequest {

    var signCode: String? = null
    var type: String? = null
    var vehicleId: String? = null
}
