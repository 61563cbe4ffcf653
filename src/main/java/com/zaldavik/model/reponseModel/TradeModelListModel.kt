/*
 * Wraps a nullable list of TradeModel entries, null until assigned, in a Serializable holder.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class TradeModelListModel : Serializable {
    var list: List<TradeModel>? = null
}
