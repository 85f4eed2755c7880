/*
 * A schedule entry is either a date or a time, each with a mutable selected flag.
 */
package app.schedule

import java.time.LocalDate
import java.time.LocalTime

sealed class ScheduleItem {
    data class DateItem(var selected: Boolean, val localDate: LocalDate) : ScheduleItem()
    data class TimeItem(var selected: Boolean, val localTime: LocalTime) : ScheduleItem()
}
