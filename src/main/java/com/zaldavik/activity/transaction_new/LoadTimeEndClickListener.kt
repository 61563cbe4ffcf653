/*
 * Each click opens a date-time picker that starts at the current moment. The chosen time is
 * formatted, stored in the activity's loadTimeEnd and shown in the end-of-loading text view.
 */
package com.zaldavik.activity.transaction_new

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zaldavik.R
import com.zaldavik.utils.DateUtils
import java.util.Calendar

class LoadTimeEndClickListener(val activity: TransportationDemandPublishActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The flags show year, month, day, hour and minute and hide seconds; a new picker is built
        // on every click, so no picker state carries over.
        var pvTime = TimePickerBuilder(activity,OnTimeSelectListener(){ date, v ->
            kotlin.run {
                activity.loadTimeEnd = DateUtils.DateToString(date,DateUtils.DATE_TO_STRING_DETAIAL_PATTERN)
                activity.findViewById<TextView>(R.id.tv_time_load_end).text  = activity.loadTimeEnd
            }
        }).setType(booleanArrayOf(true,true,true,true,true,false)).build()
        pvTime.setDate(Calendar.getInstance())
        pvTime.show()
    }

}
