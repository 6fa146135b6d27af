/*
 * Keeps small counters and times in one private SharedPreferences file, opened again on each
 * access through the application instance. Writes use apply, so they are saved in the background.
 * The daily interstitial count is paired with the time of the last show: on any other day it reads
 * as 0, so a caller must store the show time along with the count.
 */
package com.branevan.game.commongamenew.data

import android.content.Context
import com.branevan.game.commongamenew.GameApplication
import com.branevan.game.utils.util.DateTimeUtil

/** What the app keeps on the device. */
object LocalDataManager {
    /**
     * This is a getter, not a cached value, so it works only after GameApplication.onCreate has
     * set the application.
     */
    private val prefs get() = GameApplication.application.getSharedPreferences("local_data", Context.MODE_PRIVATE)

    /**
     * Two times are on the same day when their yyyyMMdd strings match; a stored 0 (never shown) is
     * never today.
     */
    private fun isToday(time: Long) =
        DateTimeUtil.formatTime(time, DateTimeUtil.FormatTimeType.yyyyMMdd_en) ==
            DateTimeUtil.formatTime(System.currentTimeMillis(), DateTimeUtil.FormatTimeType.yyyyMMdd_en)

    fun getDramaInteractionShowTime(): Long = prefs.getLong("drama_interaction_show_time", 0)

    fun setDramaInteractionShowTime(time: Long) = prefs.edit().putLong("drama_interaction_show_time", time).apply()

    /** Interstitials shown today: the count is kept with the day of the last show. */
    var dramaInteractionShowCountToday: Int
        get() = if (isToday(getDramaInteractionShowTime())) prefs.getInt("drama_interaction_show_count", 0) else 0
        set(value) = prefs.edit().putInt("drama_interaction_show_count", value).apply()

    /**
     * Level 1 until a level has been saved.
     */
    fun getUserLevel(): Int = prefs.getInt("user_level", 1)

    fun setUserLevel(level: Int) = prefs.edit().putInt("user_level", level).apply()

    fun getTodayFirstStartDate(): Long = prefs.getLong("today_first_start_date", 0)

    /**
     * Stores the current time in milliseconds, not a day; readers compare it themselves.
     */
    fun setTodayFirstStartDate() = prefs.edit().putLong("today_first_start_date", System.currentTimeMillis()).apply()
}
