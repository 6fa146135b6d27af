/*
 * Turns epoch-millisecond times into text through SimpleDateFormat, using the pattern of a
 * FormatTimeType and the US locale.
 */
package com.branevan.game.utils.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtil {
    enum class FormatTimeType(val pattern: String) {
        /**
         * Year, month and day joined by hyphens, with no time of day.
         */
        yyyyMMdd_en("yyyy-MM-dd")
    }

    /** Formats a time in milliseconds. */
    fun formatTime(time: Long, type: FormatTimeType): String = SimpleDateFormat(type.pattern, Locale.US).format(Date(time))
}
