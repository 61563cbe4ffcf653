/*
 * Holds one vehicle entry returned by findVehicleByResourceId.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class CarIdModel : Serializable {
    var mId: String? = null
    val id: String? = null
    var carSourceEnterpriseId: String? = null

}
