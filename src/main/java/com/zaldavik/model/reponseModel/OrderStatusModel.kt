/*
 * Holds one order status record whose read-only fields stay at their defaults unless something
 * writes the backing fields directly.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class OrderStatusModel  : Serializable{
    val prevStatus = 0
    val actualDeficit = 0.0
    val deficit = 0.0
    val unloadWeight = 0.0
    val actualDeficitPrice = 0
    val status = 0
    val createTime: String? = null
    val statusName: String? = null
    val id: String? = null
    val actualPrice = 0.0
}
