/*
 * Compares and converts millisecond timestamps through Calendar and SimpleDateFormat, both using
 * the device's default time zone and locale; the Long overloads wrap their values in Date and
 * delegate to the Date versions.
 */
package com.prisania.lpnativelib.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Description : 时间
 */
object DateUtil {

    /**
     * 判断两个时间是否为同一天
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        return isSameDay(Date(time1), Date(time2))
    }

    /**
     * 判断两个时间是否为同一天
     */
    fun isSameDay(date1: Date?, date2: Date?): Boolean {
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar1.time = date1
        calendar2.time = date2
        val sameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
        // The year must match as well, because the same day-of-year number recurs in every year.
        val sameDay = calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
        return sameYear && sameDay
    }

    /**
     * 判断两个时间的周数是否相同
     */
    fun isSameWeek(time1: Long, time2: Long): Boolean {
        return isSameWeek(Date(time1), Date(time2))
    }

    /**
     * 判断两个时间的周数是否相同（周一为一周的第一天）
     */
    fun isSameWeek(date1: Date?, date2: Date?): Boolean {
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar1.time = date1
        calendar1.firstDayOfWeek = Calendar.MONDAY
        // Monday as the first day plus a four-day minimum gives ISO 8601 week numbering, where
        // week 1 is the week holding the year's first Thursday.
        calendar1.minimalDaysInFirstWeek = 4
        calendar2.time = date2
        calendar2.firstDayOfWeek = Calendar.MONDAY
        calendar2.minimalDaysInFirstWeek = 4
        val sameWeek = calendar1.get(Calendar.WEEK_OF_YEAR) == calendar2.get(Calendar.WEEK_OF_YEAR)
        return sameWeek
    }

    /**
     * 把数字型日期转为需要的字符型日期
     *
     * @param dateLong   时间 long
     * @param formatType 时间形式 String 例如："yyyy-MM-dd"
     * @return 字符串形式的时间
     */
    fun longToString(dateLong: Long, formatType: String?): String {
        // DateFormat.format accepts a Number and reads it as epoch milliseconds, so the Long needs
        // no Date wrapper.
        return SimpleDateFormat(formatType).format(dateLong)
    }

    /**
     * 将字符串时间转为时间戳格式
     *
     * @param dateString 字符串时间 例如："2020-12-29"
     * @param formatType 时间形式 String 例如："yyyy-MM-dd"
     * @return 数字形式的时间，解析失败时为 0
     */
    fun stringToLong(dateString: String, formatType: String?): Long {
        val simpleDateFormat = SimpleDateFormat(formatType)
        var date: Long = 0
        try {
            // The text is read in the default time zone, so a date-only pattern yields local
            // midnight; text after the matched pattern is ignored.
            date = simpleDateFormat.parse(dateString).time
        } catch (e: Exception) {
        }
        return date
    }


}
