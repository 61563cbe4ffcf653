/*
 * Holds car-source summary counters, each an Int that defaults to 0 when absent.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class CarSourceStatisticsModel : Serializable {
    /**
     * carSourceNum : 9
     * carNum : 6
     * cityNum : 2
     * wphCarNum : 0
     */
    var carSourceNum: Int = 0
    var carNum: Int = 0
    var cityNum: Int = 0
    var wphCarNum: Int = 0
    var todayCarSourceNum: Int = 0

}
