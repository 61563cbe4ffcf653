/*
 * Holds one vehicle's task, driver and position details as a flat, mutable, serializable record,
 * where every property is a nullable String starting as null.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class KSmartFleetVehicleModel : Serializable {

    var mainDriverName: String? = null
    var orderNum: String? = null
    var supplyNum: String? = null
    var taskNum: String? = null
    var entrustWeight: String? = null
    var id: String? = null
    var taskId: String? = null
    var mainDriverTel: String? = null
    /**
     * Longitude, latitude, course and speed are stored as strings, so any numeric use needs a null
     * or blank check and parsing first.
     */
    var longitude: String? = null
    var course: String? = null
    var firmName: String? = null
    var speed: String? = null
    var latitude: String? = null
    var prevMedium: String? = null
    var mediumName: String? = null
    var mission: String? = null
    var subDriverTel: String? = null
    var gpsTime: String? = null
    var subDriverName: String? = null
    var location: String? = null
    var plateNumber: String? = null
}
