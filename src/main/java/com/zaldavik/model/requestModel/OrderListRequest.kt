/*
 * Carries one required supplyId string, mutable but never null.
 */
package com.zaldavik.model.requestModel

class OrderListRequest(
    var supplyId: String
) {

}
