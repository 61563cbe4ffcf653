/*
 * Groups one task's truck data: a CarMapBean summary, a list of TruckLocationBean entries and a
 * list of GroupByTruckSwitchcoverBean records. All four top-level properties are mutable and start
 * as null, and the outer class is Serializable.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class KSmartFleetTruckLocationModel : Serializable {

    var taskId: String? = null
    var carMap: CarMapBean? = null
    var truckLocation: List<TruckLocationBean>? = null
    var groupByTruckSwitchcover: List<GroupByTruckSwitchcoverBean>? = null

    class CarMapBean {

        var enterpriseId: String? = null
        var firmName: String? = null
        var plateNumber: String? = null
    }

    /**
     * Holds one location entry. Coordinates, speed, course and times are strings, so callers must
     * parse them before any numeric use. Only firmName, which is a list, can be reassigned.
     */
    class TruckLocationBean {
        var firmName:List<String>?=null
        val subDriverName: String? = null
        val subDriverTel: String? = null
        val secretKey: String? = null
        val latitude: String? = null
        val gpsTime: String? = null
        val signCode: String? = null
        val mainDriverTel: String? = null
        val speed: String? = null
        val locDesc: String? = null
        val createTime: String? = null
        val course: String? = null
        val id: String? = null
        val enterpriseName: String? = null
        val mainDriverName: String? = null
        val longitude: String? = null
        val channelNum: Int = 0
        val jsession: String? = null
    }

    /**
     * Every property is a var. Latitude and longitude are Doubles that default to 0.0, unlike the
     * string coordinates in TruckLocationBean, and the property names keep their underscores as
     * written.
     */
    class GroupByTruckSwitchcoverBean {

        var cover_status: Int = 0
        var cover_type_name: String? = null
        var create_time: String? = null
        var record_location: String? = null
        var latitude: Double = 0.toDouble()
        var device_no: String? = null
        var cover_type: Int = 0
        var speed: Int = 0
        var data_source: String? = null
        var duration: Int = 0
        var sign_code: String? = null
        var id: String? = null
        var record_time: String? = null
        var longitude: Double = 0.toDouble()
        var direction: String? = null
        var no: Int = 0
        var name: String? = null
        var status: String? = null
    }
}
