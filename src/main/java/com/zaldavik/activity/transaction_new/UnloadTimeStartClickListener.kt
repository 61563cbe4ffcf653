/*
 * Each click opens a date-time picker that starts at the current moment. The picked time is
 * formatted, saved in the activity's unLoadTimeStart and displayed in the start-of-unloading text
 * view.
 */
package com.zaldavik.activity.transaction_new

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zaldavik.R
import com.zaldavik.utils.DateUtils
import java.util.Calendar

class UnloadTimeStartClickListener(val activity: TransportationDemandPublishActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The flags show year, month, day, hour and minute and hide seconds; the picker is rebuilt
        // on every click and always opens at now, not at any earlier selection.
        var pvTime = TimePickerBuilder(activity,OnTimeSelectListener(){ date, v ->
            kotlin.run {
                activity.unLoadTimeStart = DateUtils.DateToString(date,DateUtils.DATE_TO_STRING_DETAIAL_PATTERN)
                activity.findViewById<TextView>(R.id.tv_time_unload_start).text  = activity.unLoadTimeStart
            }
        }).setType(booleanArrayOf(true,true,true,true,true,false)).build()
        pvTime.setDate(Calendar.getInstance())
        pvTime.show()
    }
}
