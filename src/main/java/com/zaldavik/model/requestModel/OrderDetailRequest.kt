/*
 * Carries a single required orderId string that cannot be null.
 */
package com.zaldavik.model.requestModel

class OrderDetailRequest(
    var orderId: String
) {

}
