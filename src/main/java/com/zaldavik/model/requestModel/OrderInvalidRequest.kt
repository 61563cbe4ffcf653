/*
 * Carries three required strings, orderId, type and remark, none of them nullable.
 */
package com.zaldavik.model.requestModel

class OrderInvalidRequest (
    var orderId: String,
    var type: String,
    var remark: String
){

}
