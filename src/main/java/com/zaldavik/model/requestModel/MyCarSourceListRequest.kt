/*
 * Adds an optional keywords string, null by default, to fields inherited from NewBaseListRequest.
 */
package com.zaldavik.model.requestModel

class MyCarSourceListRequest : NewBaseListRequest() {
    var keywords: String? = null
}
