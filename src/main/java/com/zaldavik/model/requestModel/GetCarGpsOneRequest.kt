/*
 * Carries one required string named no, which cannot be null.
 */
package com.zaldavik.model.requestModel

class GetCarGpsOneRequest(
    var no: String
) {

}
