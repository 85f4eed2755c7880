/*
 * Runs its callback each time computeNextRun is called, then returns -1.
 */
package app.scheduler

class CallbackItem(
    private val callback: () -> Unit,
    name: String,
    active: Boolean,
    label: String,
    flag: Boolean) : ScheduledItem(label, flag) {

    override fun computeNextRun(): Long {
        callback.invoke()
        return -1
    }
}
