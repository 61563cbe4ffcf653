package com.zaldavik.model.reponseModel

import java.io.Serializable

/**
 * @Description: 指派货源-任务轴状态Model
 */
class DispatchOrderStatusModel : Serializable {
    val id: String? = null
    val taskId: String? = null//任务ID
    val location: String? = null//地址
    val status: Int = 0//状态
    val statusName: String? = null//状态名称
    val loadWeight: Double = 0.0//装货量
    val unloadWeight: Double = 0.0//卸货量
    /**
     * This is a unit price, while actualDeficit is a quantity; multiply the two to get a total,
     * for example 2.0 × 150.0 = 300.0.
     */
    val deficit: Double = 0.0//亏吨单价
    val entrustWeight: Double = 0.0//委托吨数
    val actualDeficit: Double = 0.0//实际亏吨数量
    val createTime: String? = null//创建时间
    val subDriverName: String? = null//副司机名称
    val mainDriverName: String? = null
}
