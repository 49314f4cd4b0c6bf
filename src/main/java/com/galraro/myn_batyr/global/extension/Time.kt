/*
 * Reformats a date string between patterns. Input is read as Asia/Almaty time, and output uses the
 * Russian locale and the default time zone.
 */
package com.galraro.myn_batyr.global.extension

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

const val TIME_FORMAT_YYYY_MM = "yyyy-MM-dd"
const val TIME_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss"

fun String.formatTime(fromFormat: String, toFormat: String): String {
    val fromDateFormat =
        SimpleDateFormat(fromFormat, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("Asia/Almaty") }
    val toDateFormat = SimpleDateFormat(toFormat, Locale("ru", "RU"))

    // Unparseable text makes parse throw ParseException. An empty string is returned only when
    // parse yields null.
    return fromDateFormat.parse(this)?.let {
        toDateFormat.format(it)
    } ?: ""
}
