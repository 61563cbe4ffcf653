/*
 * Holds one dispatch order as a mutable, serializable record, with every property starting as null
 * or zero until other code sets it.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class KDispatchOrderModel: Serializable {

    /**
     * The three Double fields (actualDeficit, deficit and unloadWeight) default to 0.0 rather than
     * null, so a missing value reads the same as a real zero.
     */
    var actualDeficit: Double = 0.toDouble()
    var actualDeficitPrice: String? = null
    var actualPrice: String? = null
    var carSourceEnterpriseId: String? = null
    var code: String? = null
    var deficit: Double = 0.toDouble()
    var entrustWeight: String? = null
    var goodsWorth: String? = null
    var id: String? = null
    var loadWeight: String? = null
    var locDesc: String? = null
    var loss: String? = null
    var mainDriverName: String? = null
    var plateNumber: String? = null
    var price: String? = null
    var status: Int = 0
    var statusName: String? = null
    var subDriverName: String? = null
    var supplyEnterpriseId: String? = null
    var trailerPlateNumber: String? = null
    var unloadWeight: Double = 0.toDouble()
    var updateTime: String? = null
    var weight: String? = null
}
