/*
 * Declares an empty Serializable class with no fields or behavior of its own.
 */
package com.zaldavik.model.reponseModel

import java.io.Serializable

class TransactionNewNumModel : Serializable
