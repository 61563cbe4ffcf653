/*
 * Holds a truck's driving details as a mutable, serializable record, with every property null
 * except channelNum, which starts at 0.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class KDriveInfoModel: Serializable {

    var carSource: String? = null
    var channelNum: Int = 0
    var currentPosition: String? = null
    var currentSpeed: String? = null
    var drivingTime: String? = null
    var highRiskDriverInterval: String? = null
}
