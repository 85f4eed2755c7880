package app.telemetry

import android.util.Log.ASSERT
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import c8.d_2
import eg.a_2
import app.model.h_2
import app.model.s_2
import java.io.IOException

/**
 * Log tree that writes every entry through log.b and forwards only non-IO throwables logged at
 * ERROR.
 */
class CrashReportingTree : a_2.a_3() {

    private val log = d_2.a()

    override fun i(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Unknown priority values fall back to "X", so each line still carries a one-letter
        // prefix.
        val priorityString = when (priority) {
            VERBOSE -> "V"
            DEBUG -> "D"
            INFO -> "I"
            WARN -> "W"
            ERROR -> "E"
            ASSERT -> "A"
            else -> "X"
        }
        log.b("$priorityString/$tag: $message")
        if (t != null) {
            t.localizedMessage?.let { log.b(it) }
            // IOExceptions, and any priority other than ERROR, stay as log lines and are never
            // queued.
            if (t !is IOException && priority == ERROR) {
                // Hands the throwable, with its time and thread, to the crash reporter's background worker
                val controller = log.a.f
                // Thread and time are captured here on the logging thread, before the task is
                // queued.
                val thread = Thread.currentThread()
                val timestamp = System.currentTimeMillis()
                val worker = controller.d
                val task = s_2(controller, timestamp, t, thread)
                worker.b(h_2(worker, task))
            }
        }
    }
}
