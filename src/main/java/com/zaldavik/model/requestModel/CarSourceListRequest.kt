/*
 * Carries optional beginArea, endArea and time strings alongside fields inherited from
 * NewBaseListRequest; all three default to null.
 */
package com.zaldavik.model.requestModel

class CarSourceListRequest : NewBaseListRequest() {
    var beginArea: String? = null
    var endArea: String? = null
    var time: String? = null
}
