/*
 * Carries a single required supplyId string that cannot be null.
 */
package com.zaldavik.model.requestModel

class SupplyDetailRequest(
    var supplyId: String
) {

}
