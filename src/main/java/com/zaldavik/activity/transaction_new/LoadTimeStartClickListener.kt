/*
 * Each click opens a date-time picker that starts at the current moment. The chosen time is
 * formatted, written to the activity's loadTimeStart and copied into the start-of-loading text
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

class LoadTimeStartClickListener(val activity: TransportationDemandPublishActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
       // The flags show year through minute and hide seconds; the field is set before the text
       // view reads it back, so both always hold the same string.
       var pvTime = TimePickerBuilder(activity,OnTimeSelectListener(){ date, v ->
           kotlin.run {
               activity.loadTimeStart = DateUtils.DateToString(date,DateUtils.DATE_TO_STRING_DETAIAL_PATTERN)
               activity.findViewById<TextView>(R.id.tv_time_load_start).text  = activity.loadTimeStart
           }
       }).setType(booleanArrayOf(true,true,true,true,true,false)).build()
       pvTime.setDate(Calendar.getInstance())
       pvTime.show()
    }

}
