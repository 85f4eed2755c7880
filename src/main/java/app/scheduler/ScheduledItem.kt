/*
 * Base for named scheduled items; owner is lateinit and must be assigned before it is read.
 */
package app.scheduler

import okhttp3.internal.concurrent.TaskQueue as ScheduleOwner

abstract class ScheduledItem(
    val name: String,
    val active: Boolean) {
    var startTime: Long = -1L

    lateinit var owner: ScheduleOwner

    override fun toString(): String {
        return name
    }

    abstract fun computeNextRun(): Long
}
