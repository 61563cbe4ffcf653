/*
 * Carries two required strings, orderId and remark, neither of them nullable.
 */
package com.zaldavik.model.requestModel

class OrderRefuseRequest(
    var orderId: String,
    var remark: String
) {

}
