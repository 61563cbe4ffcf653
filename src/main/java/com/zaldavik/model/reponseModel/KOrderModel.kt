/*
 * Describes an order along with its list of tasks, where each task carries its own status,
 * weights, prices and drivers.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class KOrderModel : Serializable {

    /**
     * Every property except supplyType is a val that starts as null, so Kotlin code can read these
     * fields but cannot assign them after construction.
     */
    val dealTime: String? = null
    val orderStatus: String? = null
    val id: String? = null
    val orderWeight: String? = null
    val orderPrice: String? = null
    val carSourceEnterpriseName: String? = null
    val supplyEnterpriseName: String? = null
    val taskList: List<TaskListBean>? = null
    var supplyType: Int = 0

    /**
     * Has the same fields as KDispatchOrderModel plus supplyType. Deficit, actualDeficit and
     * unloadWeight read as 0.0 when unset, and supplyType is the only field that can be assigned.
     */
    class TaskListBean {

        val carSourceEnterpriseId: String? = null
        val code: String? = null
        val deficit: Double = 0.toDouble()
        val actualDeficit: Double = 0.toDouble()
        val entrustWeight: String? = null
        val unloadWeight: Double = 0.toDouble()
        val mainDriverName: String? = null
        val plateNumber: String? = null
        val price: String? = null
        val actualPrice: String? = null
        val actualDeficitPrice: String? = null
        val status: Int = 0
        val statusName: String? = null
        val subDriverName: String? = null
        val supplyEnterpriseId: String? = null
        val updateTime: String? = null
        val id: String? = null
        val goodsWorth: String? = null
        val locDesc: String? = null
        val loadWeight: String? = null
        val loss: String? = null
        val trailerPlateNumber: String? = null
        val weight: String? = null
        var supplyType: Int = 0
    }
}
