/*
 * Wraps a nullable list of CarSourceModel entries for serialization.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class CarSourceListModel : Serializable {
    var list: List<CarSourceModel>? = null


}
