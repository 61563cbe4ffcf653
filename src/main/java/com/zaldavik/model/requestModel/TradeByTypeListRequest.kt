/*
 * Extends NewBaseListRequest with a required type string held in a private read-only property.
 */
package com.zaldavik.model.requestModel

class TradeByTypeListRequest(private val type:String) : NewBaseListRequest() {

}
