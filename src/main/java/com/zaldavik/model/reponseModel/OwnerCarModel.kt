/*
 * Carries two nullable string fields and implements Serializable, with no behaviour.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class OwnerCarModel : Serializable {
    var nos: String? = null
    var mIds: String? = null

}
