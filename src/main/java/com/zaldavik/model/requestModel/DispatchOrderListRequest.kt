/*
 * Carries a single required orderId string that cannot be null.
 */
package com.zaldavik.model.requestModel

class DispatchOrderListRequest(
    var orderId: String
) {

}
