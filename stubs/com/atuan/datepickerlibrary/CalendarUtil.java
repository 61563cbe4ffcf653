// Stand-in for DatePickerLibrary CalendarUtil (com.atuan.datepickerlibrary): turns a picked "yyyy-MM-dd" into "yyyy年MM月dd日".
package com.atuan.datepickerlibrary;

public class CalendarUtil {

    public static String FormatDateYMD(String date) {
        if (date == null || date.length() < 10) {
            return date;
        }
        return date.substring(0, 4) + "年" + date.substring(5, 7) + "月" + date.substring(8, 10) + "日";
    }
}
