/*
 * Click handler that clears all selected items of a MultiLineChooseLayout reached through a shared
 * reference.
 */
package com.zaldavik.activity.transaction_new

import android.view.View
import com.ihidea.multilinechooselib.MultiLineChooseLayout
import kotlin.jvm.internal.Ref

class ClearSelectionClickListener(val flowLayout:Ref.ObjectRef<MultiLineChooseLayout>) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The element is read on each click, so a layout assigned to the reference later is still
        // used.
        flowLayout.element.cancelAllSelectedItems()
    }


}
