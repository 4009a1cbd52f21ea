package com.bytedance.android.libui.utils

import java.util.Calendar
import java.util.Date

object DisplayUtils {

    /**
     * One calendar cell. Placeholder cells hold the last days of the previous month.
     */
    data class CalendarDate(
        val date: Date,
        val number: Int,
        val isToday: Boolean,
        val isPlaceholder: Boolean
    )

    /**
     * This month's cells, led by placeholders so that day 1 falls under its weekday column; weeks
     * start on Sunday when startOnSunday is true, otherwise on Monday.
     */
    fun getCalendarDates(startOnSunday: Boolean): List<CalendarDate> {
        val calendar = Calendar.getInstance()
        val today = calendar.get(Calendar.DAY_OF_MONTH)
        val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        /**
         * Moved to day 1 only after today and the month length have been read.
         */
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val firstDayOfWeek = if (startOnSunday) Calendar.SUNDAY else Calendar.MONDAY
        /**
         * Adding 7 keeps the difference non-negative: a month starting on Sunday with Monday weeks
         * gives (1 - 2 + 7) % 7 = 6 placeholders.
         */
        val placeholders = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7
        calendar.add(Calendar.DAY_OF_MONTH, -placeholders)
        return List(placeholders + days) { index ->
            val cell = CalendarDate(
                date = calendar.time,
                number = calendar.get(Calendar.DAY_OF_MONTH),
                isToday = index == placeholders + today - 1,
                isPlaceholder = index < placeholders
            )
            // One Calendar is stepped through all cells; each cell keeps its own Date taken from
            // it.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            cell
        }
    }
}
