package app.telemetry

import android.util.Log.ASSERT
import android.util.Log.DEBUG
import android.util.Log.ERROR
import android.util.Log.INFO
import android.util.Log.VERBOSE
import android.util.Log.WARN
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.io.IOException

/**
 * Log tree that writes every entry through log.log and forwards only non-IO throwables logged at
 * ERROR.
 */
class CrashReportingTree : Timber.Tree() {

    private val log = FirebaseCrashlytics.getInstance()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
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
        log.log("$priorityString/$tag: $message")
        if (t != null) {
            t.localizedMessage?.let { log.log(it) }
            // IOExceptions, and any priority other than ERROR, stay as log lines and are never
            // queued.
            if (t !is IOException && priority == ERROR) {
                // Hands the throwable to the crash reporter as a non-fatal
                log.recordException(t)
            }
        }
    }
}
