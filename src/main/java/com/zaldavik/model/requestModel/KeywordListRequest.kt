/*
 * Adds an optional keywords string, null by default, to NewBaseListRequest's inherited fields.
 */
package com.zaldavik.model.requestModel

class KeywordListRequest : NewBaseListRequest(){
    var keywords: String? = null
}
