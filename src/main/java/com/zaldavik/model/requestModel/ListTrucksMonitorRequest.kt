/*
 * Carries one required mIds string, passed as a single string, not a list.
 */
package com.zaldavik.model.requestModel

class ListTrucksMonitorRequest(
    var mIds: String
) {

}
