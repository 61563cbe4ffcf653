/*
 * Takes a required signCode at construction and stores it in a nullable mutable property.
 */
package com.zaldavik.model.requestModel

class TruckLocationRequest(
    signCode: String
) {
    /**
     * Starts non-null from the constructor, yet may later be set to null.
     */
    var signCode: String? = signCode
}
