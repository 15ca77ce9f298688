/*
 * Decides whether two epoch-millisecond timestamps fall on the same calendar day, using the
 * default time zone that Calendar.getInstance applies.
 */
package com.hello.sandbox.util

import java.util.Calendar

class TimeHelper {
    companion object{

        //----------------------------------判断时间是否同一天--------------------------
        fun isSameDay(time: Long, nowTime: Long): Boolean {
            val mcalendArDatenow = Calendar.getInstance()
            mcalendArDatenow.setTimeInMillis(nowTime)
            val mcalendArDateselet = Calendar.getInstance()
            mcalendArDateselet.setTimeInMillis(time)
            // All three fields must match. For example, 23:59 and 00:01 on the next day differ in
            // DAY_OF_MONTH and give false, and the same date in two different years fails on YEAR.
            return mcalendArDatenow[Calendar.DAY_OF_MONTH] == mcalendArDateselet[Calendar.DAY_OF_MONTH]
                    && mcalendArDatenow[Calendar.MONTH] == mcalendArDateselet[Calendar.MONTH]
                    && mcalendArDatenow[Calendar.YEAR] == mcalendArDateselet[Calendar.YEAR]
        }
    }
}
