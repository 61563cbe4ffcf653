/*
 * Adapts a Kotlin lambda to View.OnClickListener; a null clicked view throws NullPointerException
 * at the non-null assertion.
 */
package com.zaldavik.activity.transaction_new

import android.view.View

class FunctionClickListener(val function:(View)->Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        function(v!!)
    }

}
