/*
 * Holds optional open and end time strings; outside code can read them but cannot assign them.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class TruckTimeModel : Serializable {
    var openTime: String? = null
        private set
    var endTime: String? = null
        private set
}
