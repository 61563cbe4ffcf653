/*
 * Holds one optional keywords string, null until set, with no inherited fields.
 */
package com.zaldavik.model.requestModel

class KeywordRequest {
    var keywords: String? = null
}
